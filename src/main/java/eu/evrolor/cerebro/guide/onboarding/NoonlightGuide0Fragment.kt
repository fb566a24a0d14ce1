/*
 * Shows an onboarding page from frs_guide0_nl that has two buttons and no styled description:
 * onViewCreated wires the learn-more button to LearnMoreClickListener, which opens a web page in a
 * Custom Tab, and the close button to Guide0CloseListener, which starts the launch intent.
 */
package eu.evrolor.cerebro.guide.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.securecam.cerebro.R

class NoonlightGuide0Fragment : Fragment() {

    private var viewCache: HashMap<*, *>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.frs_guide0_nl, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the layout lacks this id, findViewById returns null and the setOnClickListener call
        // below throws.
        val learnMoreBtn = view.findViewById<View>(R.id.noonlight_learnMore_button)
        learnMoreBtn.setOnClickListener(LearnMoreClickListener(this))
        val close = view.findViewById<View>(R.id.close_btn)
        close.setOnClickListener(Guide0CloseListener(this))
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
