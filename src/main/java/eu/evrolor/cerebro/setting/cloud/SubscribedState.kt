/*
 * Shows the subscribed state: the status reads subscribed, the sign/sub/try button is hidden and
 * the tips button shown. The edit-info button is relabelled edit contact and opens the camera's
 * amidLabels URL through ShareLinkOpenListener.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View
import android.widget.TextView
import eu.securecam.cerebro.R

internal class SubscribedState(internal val fragment: CloudFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<TextView>(R.id.noonlightStatus).setText(R.string.account_plan_subscribed)
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightTipsBtn).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).setText(R.string.account_plan_edit_contact)
        // This listener replaces any earlier one on the shared button, such as the one
        // NotActivatedState or TrialState set.
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).setOnClickListener(ShareLinkOpenListener(this))
    }
}
