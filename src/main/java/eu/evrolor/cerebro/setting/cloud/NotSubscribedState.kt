/*
 * Shows the not-subscribed state: only the sign/sub/try button is visible, labelled with the
 * 30-day try text and a limits line. A click goes through SubscribeTrialClickListener, which
 * either opens the trial page or offers support contact.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View
import android.widget.TextView
import eu.securecam.cerebro.R

internal class NotSubscribedState(val fragment: CloudFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<TextView>(R.id.noonlightStatus).setText(R.string.account_plan_not_subscribed)
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).visibility = View.VISIBLE
        // The two strings are joined with a newline, so the button shows them on two lines.
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).text =
                fragment.getString(R.string.account_plan_try30) + "\n" +
                        fragment.getString(R.string.account_plan_limited_desc)
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).setOnClickListener(SubscribeTrialClickListener(this))
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightTipsBtn).visibility = View.GONE
    }
}
