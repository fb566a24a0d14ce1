/*
 * Posts an UpgradeStepEvent with value 15 to the shared upgrader. DebugUpgradeClickListener
 * schedules it three seconds after the click.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.FirmwareUpgrader
import eu.evrolor.cerebro.upgrade.event.UpgradeStepEvent

class DelayedProgressRunnable(private val clickListener: DebugUpgradeClickListener,
                              private val upgrader: FirmwareUpgrader) : Runnable {

    override fun run() {
        upgrader.post(UpgradeStepEvent(clickListener.activity, 15))
    }
}
