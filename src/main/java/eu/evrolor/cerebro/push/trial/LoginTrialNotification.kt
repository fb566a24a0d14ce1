/*
 * Supplies the text and tap action for a notification asking the user to log in for a trial. A tap
 * opens LoginForTrialActivity for that device.
 */
package eu.evrolor.cerebro.push.trial

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import eu.securecam.cerebro.R

class LoginTrialNotification(private val context: Context,
                             private val pushData: Map<String, String?>) : TrialNotification {

    private fun getDeviceId(): String {
        return pushData["device_id"] ?: ""
    }

    override fun getTitle(): String {
        val deviceName = pushData["display_name"]

        // A missing or empty display_name falls back to device_id, which may itself be "".
        return when (deviceName) {
            null -> getDeviceId()
            "" -> getDeviceId()
            else -> deviceName
        }
    }

    override fun getBody(): String {
        return context.getString(R.string.trial_notificaiton_login_gmail_msg)
    }

    override fun getContentIntent(): PendingIntent {
        if (pushData["device_id"]!=null){
            // The request code is hashed from the body and title, so different cameras get
            // separate PendingIntents.
            val requestCode = (getBody() + getTitle()).hashCode()
            val intent = Intent(context, LoginForTrialActivity::class.java)

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("KEY_AMID", pushData["device_id"])

            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        }else {
            // without a device id the click leads nowhere
            val intent  = Intent("ACTION_PHANTOM")
            // No receiver for ACTION_PHANTOM appears in this code.
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }

}
