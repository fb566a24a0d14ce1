/*
 * On a debug click, posts an UpgradeStartEvent to a new FirmwareUpgrader at once and then
 * schedules timed runnables that end with a real start.
 */
package eu.evrolor.cerebro.debug

import android.os.Handler
import android.view.View
import eu.evrolor.cerebro.upgrade.FirmwareUpgrader
import eu.evrolor.cerebro.upgrade.event.UpgradeStartEvent

class DebugUpgradeClickListener(val activity: DebugActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val upgrader = FirmwareUpgrader(activity)
        upgrader.post(UpgradeStartEvent(activity))
        // Each delay counts from this click, not from the previous post: 1 s, 3 s, 6 s and 8 s,
        // with start() last.
        Handler().postDelayed(DelayedStartRunnable(this, upgrader), 1000)
        Handler().postDelayed(DelayedProgressRunnable(this, upgrader), 3000)
        Handler().postDelayed(DelayedStatusRunnable(this, upgrader), 6000)
        Handler().postDelayed(DelayedUpgradeRunnable(upgrader), 8000)
    }
}
