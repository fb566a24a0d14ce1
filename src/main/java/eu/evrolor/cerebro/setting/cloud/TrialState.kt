/*
 * Shows the trial state: the status reads subscribe trial, and the sign/sub/try, edit-info and
 * tips buttons are all visible. The first button opens the store through
 * TrialPurchaseClickListener with the camera's plan. Edit-info is labelled edit contact and opens
 * the trial page in edit mode through EditAccountClickListener.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View
import android.widget.TextView
import com.evrolor.icam.util.CameraRegistry
import eu.securecam.cerebro.R
import eu.evrolor.cerebro.setting.CloudPlan

internal class TrialState(internal val fragment: CloudFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<TextView>(R.id.noonlightStatus).setText(R.string.account_plan_subscribe_trial)
        // Read once here and captured by the listener; it is CloudPlan._0Day when the camera isn't
        // registered or has no plan.
        val plan = CameraRegistry.getInstance().getCamera(fragment.iCamId)?.aCloudPlan ?: CloudPlan._0Day
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).text =
                fragment.getString(R.string.account_plan_subscribe) + "\n" +
                        fragment.getString(R.string.account_plan_limited_desc)

        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightSignSubTryBtn).setOnClickListener(
                TrialPurchaseClickListener(this, plan))
        // Edit-info is relabelled and rewired before it is shown, replacing what another state set
        // on this shared button.
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).setText(R.string.account_plan_edit_contact)
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).setOnClickListener(EditAccountClickListener(this))
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightEditInfoBtn).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightTipsBtn).visibility = View.VISIBLE
    }
}
