package eu.evrolor.cerebro.push.trial

import android.content.Context
import eu.evrolor.cerebro.EventCode

/**
 * Trial pushes with alert_type "2" announce the trial's end; other trial messages ask for the
 * Drive login that the trial needs. Null for any other push.
 */
class TrialNotificationFactory(private val context: Context, private val pushData: Map<String, String?>) {
    fun create(): TrialNotification? = when (pushData["detect_type"]) {
        EventCode.TRIAL_MESSAGE.code, EventCode.NOONLIGHT_FREE_TRIAL.code ->
            if (pushData["alert_type"] == "2") ExpireTrialNotification(context, pushData) else LoginTrialNotification(context, pushData)
        else -> null
    }
}
