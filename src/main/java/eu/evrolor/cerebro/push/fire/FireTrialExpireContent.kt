/*
 * Supplies the title, body and tap action for a fire-trial expiry notification, all read from the
 * push map. The device_id entry feeds both the title prefix and the renewal URL.
 */
package eu.evrolor.cerebro.push.fire

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import eu.securecam.cerebro.R

class FireTrialExpireContent(private val context : Context, private val pushData: Map<String, String?>) : FireTrialContent {

    private fun getDeviceId(): String {
        return pushData["device_id"] ?: ""
    }

    override fun getTitle(): String {
        // prepare content
        var title = ""
        try {
            // The prefix is the raw device id followed by ": ", for example "A1: " plus the expiry
            // string. A missing or empty id leaves only the string resource.
            val displayId = if (getDeviceId().isEmpty()) "" else "${getDeviceId()}"
            title = if (displayId.isEmpty()) "" else "${displayId}: "
            title += context.getString(R.string.trial_notification_fire_expire)

        } catch (e: NumberFormatException) {

        } catch (e: NullPointerException) {

        }
        return title
    }

    override fun getBody(): String {
        return context.getString(R.string.trial_notification_fire_expire_sub_by_flavor)
    }

    override fun getContentIntent(): PendingIntent {
        //renew web
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://live.camvendor-eu.example/store/indexcloudtw.php?amid=${getDeviceId() }&email=&plan="))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The intent has no extras and request code 0.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

    }

}
