/*
 * When run, posts one UpgradeStepEvent carrying the click listener's activity to the given
 * FirmwareUpgrader; it holds no other state.
 */
package eu.evrolor.cerebro.debug

import eu.evrolor.cerebro.upgrade.FirmwareUpgrader
import eu.evrolor.cerebro.upgrade.event.UpgradeStepEvent

class DelayedStartRunnable(private val clickListener: DebugUpgradeClickListener,
                           private val upgrader: FirmwareUpgrader) : Runnable {

    override fun run() {
        // The first step of the simulated upgrade: 0 percent.
        upgrader.post(UpgradeStepEvent(clickListener.activity, 0))
    }
}
