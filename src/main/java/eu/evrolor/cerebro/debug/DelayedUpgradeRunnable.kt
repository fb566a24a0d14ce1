/*
 * Calls start() on the upgrader, scheduled last, eight seconds after the click.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.FirmwareUpgrader

class DelayedUpgradeRunnable(private val upgrader: FirmwareUpgrader) : Runnable {

    override fun run() {
        upgrader.start()
    }
}
