/*
 * Puts the cloud settings screen into the not-activated state: the status text is set, only the
 * edit-info button stays visible, relabelled as free sign-up, and a click on it opens the camera's
 * link through ShareLinkFallbackListener.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View
import android.widget.TextView
import eu.securecam.cerebro.R

internal class NotActivatedState(internal val fragment: CloudFragment) : () -> Unit {
    override fun invoke() {
        // requireView throws if the fragment has no view, so this must run between onCreateView
        // and onDestroyView.
        fragment.requireView().findViewById<TextView>(R.id.noonlightStatus).setText(R.string.account_plan_not_activated)
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightTipsBtn).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).setText(R.string.account_plan_sign_up_freeNL_title)
        // setOnClickListener replaces any listener another state left on this shared button.
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).setOnClickListener(ShareLinkFallbackListener(this))
    }
}
