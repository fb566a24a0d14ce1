/*
 * Posts a second UpgradeStartEvent for the listener's activity to the same upgrader, six seconds
 * after the debug click.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.FirmwareUpgrader
import eu.evrolor.cerebro.upgrade.event.UpgradeStartEvent

class DelayedStatusRunnable(private val clickListener: DebugUpgradeClickListener,
                            private val upgrader: FirmwareUpgrader) : Runnable {

    override fun run() {
        upgrader.post(UpgradeStartEvent(clickListener.activity))
    }
}
