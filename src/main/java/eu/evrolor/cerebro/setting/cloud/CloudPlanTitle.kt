/*
 * Builds the display title for one cloud plan when provide is called, using three inputs: the
 * plan, whether the humanFlow feature is available, and whether a FlagBitFeature built from the
 * current camera's function service grant is available. For some plans an available grant returns
 * a fixed English title in place of a string resource, and for others humanFlow chooses between S
 * and P variants. The camera is read from the CameraRegistry singleton only in the branches that
 * check the grant.
 */
package eu.evrolor.cerebro.setting.cloud

import android.content.Context
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.feature.FlagBitFeature
import com.evrolor.icam.util.feature.Feature
import common.provider.IntentProvider
import eu.evrolor.cerebro.setting.CloudPlan
import eu.securecam.cerebro.R

class CloudPlanTitle(private val context: Context,
                     private val humanFlow: Feature,
                     private val acloudPlan: CloudPlan) : IntentProvider<String>{

    override fun provide(): String {
        // This is read once, before the branch, even for plans that ignore it.
        val supportHumanFlow = humanFlow.available()
        // Cameras whose service grant flags are available show the fixed iBabi plan names
        return when(acloudPlan) {
            // With the grant available this gives "30-day iBabi Free Trial"; otherwise both
            // humanFlow outcomes give the same free-trial string.
            CloudPlan._FreeTrial -> {
                if(FlagBitFeature(CameraRegistry.getInstance().getCurrentCamera().getFunctionServiceGrant()).available()) "30-day iBabi Free Trial"
                else if(supportHumanFlow) context.getString(R.string.setting_acloud_plan_free_trial)
                else context.getString(R.string.setting_acloud_plan_free_trial)
            }
            // _0Day and _1Day give the free string whatever the grant or humanFlow state.
            CloudPlan._0Day -> {
                context.getString(R.string.setting_acloud_plan_free)
            }
            // With the grant available, _Basic and _Video give the same fixed title, but without
            // it _Basic falls back to the free string and _Video to the basic string.
            CloudPlan._Basic -> {
                if(FlagBitFeature(CameraRegistry.getInstance().getCurrentCamera().getFunctionServiceGrant()).available()) "iBabi Free Plan"
                else context.getString(R.string.setting_acloud_plan_free)
            }
            CloudPlan._1Day -> {
                context.getString(R.string.setting_acloud_plan_free)
            }
            CloudPlan._Video -> {
                if(FlagBitFeature(CameraRegistry.getInstance().getCurrentCamera().getFunctionServiceGrant()).available()) "iBabi Free Plan"
                else context.getString(R.string.setting_acloud_plan_basic)
            }
            CloudPlan._7Days -> {
                context.getString(R.string.setting_acloud_plan_basic_7day)
            }
            // The order is grant first, then humanFlow: grant available gives "30-Day iBabi Plan",
            // otherwise humanFlow true gives S30day and false gives P30day.
            CloudPlan._30Days -> {
                if(FlagBitFeature(CameraRegistry.getInstance().getCurrentCamera().getFunctionServiceGrant()).available()) "30-Day iBabi Plan"
                else if(supportHumanFlow) context.getString(R.string.setting_acloud_plan_S30day)
                else context.getString(R.string.setting_acloud_plan_P30day)
            }
            // Unlike _30Days and _365Days, this branch skips the grant check, so only humanFlow
            // picks S90day or P90day.
            CloudPlan._90Days -> {
                if(supportHumanFlow) context.getString(R.string.setting_acloud_plan_S90day)
                else context.getString(R.string.setting_acloud_plan_P90day)
            }
            CloudPlan._365Days -> {
                if(FlagBitFeature(CameraRegistry.getInstance().getCurrentCamera().getFunctionServiceGrant()).available()) "365-Day iBabi Plan"
                else if(supportHumanFlow) context.getString(R.string.setting_acloud_plan_S365day)
                else context.getString(R.string.setting_acloud_plan_P365day)
            }
            // From here to the end, each plan maps to one fixed resource with no grant or
            // humanFlow check.
            CloudPlan._180Days -> {
                context.getString(R.string.setting_acloud_plan_P180day)
            }
            CloudPlan._30MultiDays -> {
                context.getString(R.string.setting_acloud_plan_M30day)
            }
            CloudPlan._90MultiDays -> {
                context.getString(R.string.setting_acloud_plan_M90day)
            }
            CloudPlan._180MultiDays -> {
                context.getString(R.string.setting_acloud_plan_M180day)
            }
            CloudPlan._365MultiDays -> {
                context.getString(R.string.setting_acloud_plan_M365day)
            }
            CloudPlan._999Days -> {
                context.getString(R.string.setting_acloud_plan_S999day)
            }

        }
    }
}
