/*
 * Builds the text and tap action for a trial-expiry push. It branches on detect_type between the
 * cloud trial (TRIAL_MESSAGE) and the NOONLIGHT_FREE_TRIAL. The date entry holds the expiry in
 * seconds since the epoch; both the title and the body format it with the device locale. Any other
 * detect_type gives empty text and an intent to LoginForTrialActivity.
 */
package eu.evrolor.cerebro.push.trial

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import eu.evrolor.cerebro.EventCode
import eu.securecam.cerebro.R
import java.text.SimpleDateFormat
import java.util.Date

class ExpireTrialNotification(private val context: Context,
                             private val pushData: Map<String, String?>) : TrialNotification {

     private fun getDeviceId(): String {
        return pushData["device_id"] ?: ""
     }

    override fun getTitle(): String {
        // prepare content
        var title = ""
        try {
            var resources = context.getResources()
            var currentLocale = resources.getConfiguration().locale
            val sdf = SimpleDateFormat("yyyy/MM/dd", currentLocale)
            // Seconds are multiplied by 1000 for Date. A missing date throws NullPointerException
            // and a non-numeric one throws NumberFormatException; both are caught below and give
            // "".
            val formattedDate = sdf.format(Date(pushData["date"]!!.toLong() * 1000))

            // The device_id value only gates the title. When it is missing or empty, or
            // detect_type matches neither branch, the title stays "".
            var deviceName = pushData["device_id"]
            if (deviceName != null && !deviceName.isEmpty()) {
                if (pushData["detect_type"] == EventCode.TRIAL_MESSAGE.code) {
                    title = "${pushData["device_id"]}: ${context.getString(R.string.trial_notification_expire_on, formattedDate)}"
                } else if (pushData["detect_type"] == EventCode.NOONLIGHT_FREE_TRIAL.code) {
                    title = "${context.getString(R.string.push_notify_title_nl_trial_exp)}"
                }
            }
            return title
        } catch (e: NumberFormatException) {
            return ""
        } catch (e: NullPointerException) {
            return ""
        }
    }

    override fun getBody(): String {

        // prepare content
        var body = ""

        var resources = context.getResources()
        var currentLocale = resources.getConfiguration().locale
        val sdf = SimpleDateFormat("yyyy/MM/dd", currentLocale)
        // There is no try block here, so a missing or non-numeric date throws out of getBody.
        val formattedDate = sdf.format(Date(pushData["date"]!!.toLong() * 1000))
        // Whole days to expiry plus one, using Long division, which truncates toward zero. A date
        // 2.5 days ahead gives 2 + 1 = 3. A date half a day in the past gives 0 + 1 = 1.
        val remainingDays = ((pushData["date"]!!.toLong() * 1000 - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)).toInt() + 1
        Log.e("formattedDate", formattedDate)
        Log.e("remainingDays", remainingDays.toString())

        // The TRIAL_MESSAGE body is one fixed string whatever the date.
        if (pushData["detect_type"] == EventCode.TRIAL_MESSAGE.code) {
            body = context.getString(R.string.trial_notification_expire_in_three_days_msg)

        } else if (pushData["detect_type"] == EventCode.NOONLIGHT_FREE_TRIAL.code) {
            // With remainingDays below 1 the body stays "".
            if (remainingDays == 1) {
                body = context.getString(R.string.push_notify_body_nl_trial_exp_1day, "${remainingDays}")
            } else if (remainingDays > 1) {
                body = context.getString(R.string.push_notify_body_nl_trial_exp_days, "${remainingDays}")
            }
        }
        return body

    }

    override fun getContentIntent(): PendingIntent {
        var intent: Intent
        // The two web branches use request code 0, and only the second adds device_id as amid.
        if (pushData["detect_type"] == EventCode.TRIAL_MESSAGE.code) {
              intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://buy.camvendor.example/store/indexcloud.php?"))
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
              return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else if (pushData["detect_type"] == EventCode.NOONLIGHT_FREE_TRIAL.code) {
              intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://buy.camvendor.example/store/index247.php?amid=${pushData["device_id"]}"))
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
              return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        else {
            // For other detect types the code is hashed from the shown text and device_id goes in
            // as KEY_AMID for the login flow.
            val requestCode = (getBody() + getTitle()).hashCode()
              intent = Intent(context, LoginForTrialActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("KEY_AMID", pushData["device_id"])
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        }
    }


}
