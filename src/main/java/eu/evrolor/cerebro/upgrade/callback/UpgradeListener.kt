package eu.evrolor.cerebro.upgrade.callback

import eu.evrolor.cerebro.upgrade.UpgradeProgress

/** Hears how a firmware upgrade goes: progress steps, then success or failure. */
interface UpgradeListener {
    fun onFailure(message: String)
    fun onSuccess()
    fun onProgress(progress: UpgradeProgress)
}
