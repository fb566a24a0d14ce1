/*
 * Supplies the title, body and tap action for a fire-trial start notification. The title names the
 * camera, and a tap opens the plans web page.
 */
package eu.evrolor.cerebro.push.fire

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import eu.securecam.cerebro.R

class FireTrialStartContent(private val context : Context, private val pushData: Map<String, String?>) : FireTrialContent {

    private fun getDeviceId(): String {
        return pushData["device_id"] ?: ""
    }

    override fun getTitle(): String {
        val deviceName = pushData["display_name"]
        // A missing or empty display_name falls back to device_id. For example, display_name
        // "Garage" gives "Garage: " plus the start string, and "" with id "A1" gives "A1: ...".
        val displayId = when (deviceName) {
            null -> getDeviceId()
            "" -> getDeviceId()
            else -> deviceName
        }

        return "$displayId: ${context.getString(R.string.trial_notification_fire_start)}"
    }

    override fun getBody(): String {
        return context.getString(R.string.trial_notification_fire_start_sub)
    }

    override fun getContentIntent(): PendingIntent {

        // The request code is the hash of the shown text, so cameras whose titles differ get
        // separate PendingIntents.
        val requestCode = (getBody() + getTitle()).hashCode()
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.camvendor.example/plans"))

        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)

    }

}
