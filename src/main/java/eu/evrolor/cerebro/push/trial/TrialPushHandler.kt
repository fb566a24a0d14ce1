/*
 * Turns an accepted trial push into a system notification. The flow matches FireTrialPushHandler:
 * check the message and the camera, build content through TrialNotificationFactory, create the
 * trial channel, then post under a fresh id and wake the screen. It differs only in which messages
 * accepts takes.
 */
package eu.evrolor.cerebro.push.trial

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.notification.NotificationChannelCreator
import com.evrolor.icam.util.notification.NotificationChannelSpec
import eu.evrolor.cerebro.EventCode
import eu.evrolor.cerebro.alert.NotificationIdAllocator
import eu.evrolor.cerebro.prefs.NotificationStore
import eu.evrolor.cerebro.push.PushHandler
import eu.evrolor.cerebro.trigger2.ScreenWakeTask
import eu.securecam.cerebro.R

class TrialPushHandler(private val context: Context) : PushHandler {

    override fun process(pushMsg: Map<String, String?>) {
        val device_id = pushMsg["device_id"] ?: ""
        val cameraRegistry = CameraRegistry.getInstance()
        cameraRegistry.init(context)
        val camera = cameraRegistry.getCamera(device_id)

        // Nothing is posted when accepts fails, the device id is empty, the camera is not in the
        // registry, or the camera is a viewer.
        if (!this.accepts(pushMsg) || device_id.isEmpty() || camera==null || camera.isViewer())
            return

        val content = TrialNotificationFactory(context, pushMsg).create()

        var notification: Notification? = null
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        // Notification channel
        val notifyChannel = NotificationChannelSpec("TRIAL_CHANNEL")
        // The channel is created before the builder uses its id.
        NotificationChannelCreator(notifyChannel, notificationManager).create()

        val builder = NotificationCompat.Builder(context, notifyChannel.id())
        builder.setContentTitle(content!!.getTitle())
        builder.setContentText(content!!.getBody())
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
        builder.setContentIntent(content!!.getContentIntent())
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setAutoCancel(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        notification = builder.build()
        val allocator = NotificationIdAllocator(NotificationStore(context))
        // A fresh id per push keeps earlier notifications on screen.
        notificationManager!!.notify(allocator.allocate(), notification)
        ScreenWakeTask(context).wakeScreen()
    }

    override fun accepts(pushMsg: Map<String, String?>): Boolean {
        val detectType = pushMsg["detect_type"]
        val alertType = pushMsg["alert_type"]
        // && binds tighter than ||, so TRIAL_MESSAGE is accepted with any alert_type or none,
        // while NOONLIGHT_FREE_TRIAL needs alert_type "2". For example, TRIAL_MESSAGE with "5" is
        // accepted, but NOONLIGHT_FREE_TRIAL with "5" is not.
        return detectType != null && detectType == EventCode.TRIAL_MESSAGE.code ||
                (detectType != null && detectType == EventCode.NOONLIGHT_FREE_TRIAL.code) && alertType != null && alertType == "2"
    }

}
