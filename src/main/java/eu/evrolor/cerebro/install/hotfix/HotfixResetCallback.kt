package eu.evrolor.cerebro.install.hotfix

import com.evrolor.icam.util.CameraInfoQuery
import eu.evrolor.cerebro.setting.CameraType
import eu.evrolor.cerebro.setting.CloudPlan
import eu.evrolor.cerebro.setting.CloudPlanKeepDays

public class HotfixResetCallback(private val owner: CloudLinkHotfixTrigger) : CameraInfoQuery.CameraCallback {
    // Clears the pending flag so the hotfix is not sent to this camera again.
    override fun onSuccess(
        id: String,
        type: CameraType,
        cloudPlan: CloudPlan,
        keepDays: CloudPlanKeepDays
    ) {
        owner.preference.provide().edit().putBoolean(owner.key, false).apply()
    }

    /**
     * The flag stays unset or true, so available() keeps returning true and the hotfix is offered
     * again.
     */
    override fun onFailure() {

    }

}
