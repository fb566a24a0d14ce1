/*
 * Full-screen dialog fragment that inflates the promotion layout and wires its free-trial,
 * learn-more and close buttons to listeners. Each listener gets this fragment, so it can reach the
 * activity or the dialog.
 */
package eu.evrolor.cerebro.noonlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import eu.securecam.cerebro.R

class NoonlightPromotionFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the DialogFragment places the view in its dialog itself.
        return inflater.inflate(R.layout.fragment_nl_promotional, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has no effect once the dialog exists, so it is set here before super.onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView() is the view just passed in, and it is set before this callback runs.
        requireView().findViewById<Button>(R.id.noonlight_freeTrial_button).setOnClickListener(FreeTrialClickListener(this))
        requireView().findViewById<Button>(R.id.noonlight_learnMore_button).setOnClickListener(MonitoringLinkClickListener(this))
        requireView().findViewById<ImageButton>(R.id.close_btn).setOnClickListener(CloseClickListener(this))
    }

}
