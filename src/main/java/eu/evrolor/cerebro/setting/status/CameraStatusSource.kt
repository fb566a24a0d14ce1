package eu.evrolor.cerebro.setting.status

import eu.evrolor.cerebro.setting.CameraType
import eu.evrolor.cerebro.setting.CloudPlan

/**
 * Camera status source.
 */
interface CameraStatusSource {
    /**
     * Gets cloud plan status.
     *
     * @return current status
     */
    val status: CloudPlan

    /**
     * Gets camera type.
     *
     * @return current type
     */
    fun type(): CameraType
}
