/*
 * Shows one onboarding guide page: onCreateView inflates frs_guide3, then onViewCreated styles the
 * desp1 text through BitmapLoader and wires the close button to Guide3CloseListener, which leaves
 * the guide by starting the launch intent.
 */
package eu.evrolor.cerebro.guide.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.BitmapLoader
import eu.securecam.cerebro.R

class Guide3Fragment : Fragment() {

    private var viewCache: HashMap<*, *>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.frs_guide3, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes desp1 in frs_guide3 is a TextView; otherwise this throws
        // ClassCastException, and a missing close_btn id makes the next call fail.
        BitmapLoader.applyTextStyle(view.findViewById<View>(R.id.desp1) as TextView, true, 1.2)
        val close = view.findViewById<View>(R.id.close_btn)
        close.setOnClickListener(Guide3CloseListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        if (this.viewCache != null) {
            viewCache!!.clear()
        }
    }

}
