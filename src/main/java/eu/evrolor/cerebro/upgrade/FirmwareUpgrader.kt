/*
 * Turns upgrade callbacks into a single notification. start looks up the current camera, prepares
 * a CameraConnector and runs FirmwareUpgradeRunner on a new thread, with this object as the
 * listener. Progress is routed through post as an UpgradeStepEvent. Every path ends in show, which
 * rebuilds and reposts the notification under the same id.
 */
package eu.evrolor.cerebro.upgrade

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.notification.NotificationChannelCreator
import com.evrolor.icam.util.notification.NotificationChannelSpec
import eu.evrolor.cerebro.setting.CameraConnector
import eu.evrolor.cerebro.upgrade.callback.UpgradeListener
import eu.evrolor.cerebro.upgrade.event.UpgradeStartEvent
import eu.evrolor.cerebro.upgrade.event.UpgradeStepEvent
import eu.securecam.cerebro.R

/**
 * Shows a firmware upgrade's status and progress in one notification. Events posted to it update
 * the notification; start() upgrades the current camera and reports into it.
 */
class FirmwareUpgrader(private val context: Context) : UpgradeListener {

    /**
     * Events of any other type are ignored. The start event shows a bar at 0.
     */
    fun post(event: Any) {
        when (event) {
            is UpgradeStartEvent -> show(context.getString(R.string.upgrade_started), 0)
            is UpgradeStepEvent -> show(context.getString(R.string.upgrade_progress, event.percent), event.percent)
        }
    }

    fun start() {
        // Without a current camera, the only effect is a failure notification.
        val camera = CameraRegistry.getInstance().currentCamera ?: return onFailure("no camera")
        val connector = CameraConnector(context, camera.id)
        // prepare runs on the calling thread before the runner's thread starts, so that thread's
        // looper is the one replies come back on.
        connector.prepare()
        post(UpgradeStartEvent(context))
        // No ScreenLogger is passed, so the runner's log line is skipped.
        Thread { FirmwareUpgradeRunner(context, null, connector, camera).start(this) }.start()
    }

    /**
     * Passing -1 leaves out the progress bar, so the final text shows on its own.
     */
    override fun onFailure(message: String) = show(context.getString(R.string.upgrade_failed, message), -1)

    override fun onSuccess() = show(context.getString(R.string.upgrade_done), -1)

    override fun onProgress(progress: UpgradeProgress) = post(UpgradeStepEvent(context, progress.percent))

    /** percent -1 ends the progress bar. */
    private fun show(text: String, percent: Int) {
        // Each call creates the channel before notifying and rebuilds the notification from
        // scratch.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannelSpec(CHANNEL)
        NotificationChannelCreator(channel, manager).create()
        val builder = NotificationCompat.Builder(context, channel.id())
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(context.getString(R.string.upgrade_channel))
                .setContentText(text)
                .setOnlyAlertOnce(true)
        // A percent of 0 or more draws a bar out of 100; for example, 40 fills 40 of 100.
        if (percent >= 0) builder.setProgress(100, percent, false)
        // The fixed id makes each call replace the previous notification, and setOnlyAlertOnce
        // keeps those updates from alerting again.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val CHANNEL = "UPGRADE_CHANNEL"
        const val NOTIFICATION_ID = 0x5550
    }
}
