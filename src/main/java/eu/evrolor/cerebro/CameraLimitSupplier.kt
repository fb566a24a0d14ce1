/*
 * Chooses a camera limit of 0 or 8 from the cloud plan, the camera's viewer flag and the humanFlow
 * feature.
 */
package eu.evrolor.cerebro

import com.evrolor.icam.util.CameraRegistry.Camera
import com.evrolor.icam.util.feature.Feature
import common.provider.IntentProvider
import eu.evrolor.cerebro.setting.CloudPlan
import eu.evrolor.cerebro.setting.CloudPlan.*

class CameraLimitSupplier(private val plan: CloudPlan, private val icam: Camera, private val humanFlow: Feature) :
    IntentProvider<Int> {

    override fun provide(): Int {
        val humanFlow = humanFlow.available()
        val isViewer = icam.isViewer
        // Viewers get 8 whatever the plan. The two plan tables differ only in _7Days: it yields 0
        // when humanFlow is available and 8 when it is not, while _Basic, for instance, yields 8
        // in both.
        return when {
            isViewer -> 8
            humanFlow -> when (plan) {
                _FreeTrial, _180Days, _180MultiDays, _7Days, _30Days, _30MultiDays, _365Days, _365MultiDays, _90Days, _90MultiDays, _999Days -> 0
                _Basic, _Video, _1Day, _0Day -> 8
            }
            else -> when (plan) {
                _FreeTrial, _180Days, _180MultiDays, _30Days, _30MultiDays, _365Days, _365MultiDays, _90Days, _90MultiDays, _999Days -> 0
                _Basic, _Video, _1Day, _0Day, _7Days -> 8
            }
        }
    }
}
