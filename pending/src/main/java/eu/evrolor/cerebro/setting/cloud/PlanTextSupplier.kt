package eu.evrolor.cerebro.setting.cloud

import android.content.Context
import eu.evrolor.cerebro.setting.CameraType
import eu.securecam.cerebro.R

class PlanTextSupplier(private val context: Context, private val cloudStatus: CameraType,
                       private val disabled: Boolean, private val planString: c.g.b.a_2<String>) :
        c.g.b.a_2<String> {
    /**
     * Only READONLY has fixed free-plan text. The other listed types defer to planString, which is
     * evaluated only in those branches.
     */
    override fun a(): String {
        return when (cloudStatus) {
            CameraType.READONLY -> context.getString(R.string.setting_acloud_plan_free)
            CameraType.MULTI, CameraType.PAYMENT, CameraType.FREE, CameraType.DISABLE ->
                planString.a()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
