/*
 * Shows the sign-up state: the status reads not subscribed and only the sign/sub/try button is
 * shown, labelled sign up plus the limits line. A click opens the store through
 * SignUpClickListener with the camera's cloud plan.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View
import android.widget.TextView
import com.evrolor.icam.util.CameraRegistry
import eu.securecam.cerebro.R
import eu.evrolor.cerebro.setting.CloudPlan

internal class SignUpState(internal val fragment: CloudFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<TextView>(R.id.noonlightStatus).setText(R.string.account_plan_not_subscribed)
        // The plan is read once here and captured by the listener, so a later plan change isn't
        // seen until invoke runs again; an unregistered camera or a null plan gives
        // CloudPlan._0Day.
        val plan = CameraRegistry.getInstance().getCamera(fragment.iCamId)?.aCloudPlan ?: CloudPlan._0Day
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).text =
                fragment.getString(R.string.account_plan_sign_up) + "\n" +
                        fragment.getString(R.string.account_plan_limited_desc)

        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).setOnClickListener(
                SignUpClickListener(this, plan))
        // Hiding the edit and tips buttons undoes what SubscribedState or TrialState may have
        // shown, since all states share these views.
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightTipsBtn).visibility = View.GONE
    }
}
