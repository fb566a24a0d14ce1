/*
 * Writes firmware upgrade callbacks to the debug logger: a failure as an error with its message,
 * success as info, and each progress update as debug.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.UpgradeProgress
import eu.evrolor.cerebro.upgrade.callback.UpgradeListener

class FirmwareUpgradeListener(private val holder: UpgradeHolder) : UpgradeListener {

    override fun onFailure(message: String) {
        // The activity is reached through the holder's runnable and that runnable's parent
        // listener. The !! throws if getLogger returns null.
        DebugActivity.getLogger(holder.runnable.parent.activity)!!.error("Firmware upgrading failed : $message")
    }

    override fun onSuccess() {
        DebugActivity.getLogger(holder.runnable.parent.activity)!!.info("Firmware upgrading success")
    }

    override fun onProgress(progress: UpgradeProgress) {
        DebugActivity.getLogger(holder.runnable.parent.activity)!!.debug("Firmware upgrading progress $progress")
    }

}
