/*
 * Maps a CloudPlan to a group size limit: the six day-count plans and the free trial give 10, and
 * every other plan gives 4.
 */
package eu.evrolor.cerebro.group

import common.provider.IntentProvider
import eu.evrolor.cerebro.setting.CloudPlan

class PlanGroupLimit(private val plan: CloudPlan) : IntentProvider<Int> {
    override fun provide(): Int {
        val groupLimit: Int
        // paid and trial plans allow larger groups
        when (plan) {
            CloudPlan._90Days, CloudPlan._180Days, CloudPlan._365Days, CloudPlan._7Days, CloudPlan._30Days, CloudPlan._999Days, CloudPlan._FreeTrial ->
                groupLimit = 10
            else ->
                groupLimit = 4
        }

        return groupLimit
    }

}
