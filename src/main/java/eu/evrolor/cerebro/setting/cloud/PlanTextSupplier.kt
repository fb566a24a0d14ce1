/*
 * Picks the plan label for a camera type: READONLY gets the fixed free-plan string, and the four
 * other listed types defer to the planString provider.
 */
package eu.evrolor.cerebro.setting.cloud

import android.content.Context
import eu.evrolor.cerebro.setting.CameraType
import eu.securecam.cerebro.R

class PlanTextSupplier(private val context: Context, private val cloudStatus: CameraType,
                       private val disabled: Boolean, private val planString: common.provider.IntentProvider<String>) :
        common.provider.IntentProvider<String> {
    override fun provide(): String {
        return when (cloudStatus) {
            CameraType.READONLY -> context.getString(R.string.setting_acloud_plan_free)
            // Any CameraType not listed in these branches throws NoWhenBranchMatchedException.
            CameraType.MULTI, CameraType.PAYMENT, CameraType.FREE, CameraType.DISABLE ->
                planString.provide()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
