/*
 * Starts a FirmwareUpgradeRunner on the worker thread, using the prepared connector and the
 * activity, logger and camera taken from the parent listener.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.FirmwareUpgradeRunner
import eu.evrolor.cerebro.setting.CameraConnector

class CameraSetupRunnable(val parent: CameraSetupClickListener, private val camConfig: CameraConnector) : Runnable {

    override fun run() {
        val activity = parent.activity
        // UpgradeHolder wraps this runnable, so callbacks can reach the activity through it and
        // its parent.
        FirmwareUpgradeRunner(activity,
                DebugActivity.getLogger(activity), camConfig, parent.camera).start(UpgradeHolder(this))
    }

}
