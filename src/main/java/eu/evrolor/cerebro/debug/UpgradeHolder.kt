package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.UpgradeProgress
import eu.evrolor.cerebro.upgrade.callback.UpgradeListener

/** Carries the upgrade's runnable, through which the listener reaches the debug screen's logger. */
class UpgradeHolder(val runnable: CameraSetupRunnable) : UpgradeListener {
    private val listener = FirmwareUpgradeListener(this)

    override fun onFailure(message: String) = listener.onFailure(message)

    override fun onSuccess() = listener.onSuccess()

    override fun onProgress(progress: UpgradeProgress) = listener.onProgress(progress)
}
