/*
 * Supplies the same cloud button drawable resource id for whatever plan it is given.
 */
package eu.evrolor.cerebro

import common.provider.IntentProvider
import eu.evrolor.cerebro.setting.CloudPlan
import eu.securecam.cerebro.R

class PlanIconSupplier(private val acloudPlan: CloudPlan) : IntentProvider<Int> {

    override fun provide(): Int {
        return R.drawable.cloud_btn_drawable
    }
}
