/*
 * Turns the display on when it is off; provide just runs wakeScreen, so it also serves as an
 * IntentProvider. Any exception is swallowed, so callers never see a failure.
 */
package eu.evrolor.cerebro.trigger2

import android.content.Context
import android.os.Build
import android.os.PowerManager
import common.provider.IntentProvider

class ScreenWakeTask(private val context: Context) : IntentProvider<Unit> {
    override fun provide(): Unit {
        wakeScreen()
        return Unit
    }

    fun wakeScreen() {
        try {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // isInteractive exists from API 20; older releases fall back to isScreenOn.
            val isScreenOn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                powerManager.isInteractive
            } else {
                powerManager.isScreenOn
            }

            if (!isScreenOn) {
                val wakeLock =
                        powerManager.newWakeLock(
                                PowerManager.FULL_WAKE_LOCK or
                                        PowerManager.ACQUIRE_CAUSES_WAKEUP or
                                        PowerManager.ON_AFTER_RELEASE,
                                "ALERT_SCREENLOCK::"
                        )
                // The lock is released after 100 ms; ACQUIRE_CAUSES_WAKEUP lights the screen on
                // acquire, and ON_AFTER_RELEASE lets it stay on for the normal timeout afterwards.
                wakeLock.acquire(100)
            }
        } catch (e: Exception) {
            // NOOP
        }
    }
}
