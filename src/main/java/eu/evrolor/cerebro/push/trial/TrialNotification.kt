package eu.evrolor.cerebro.push.trial

import android.app.PendingIntent

/** The text and tap target of one trial notice. */
interface TrialNotification {
    fun getTitle(): String
    fun getBody(): String
    fun getContentIntent(): PendingIntent
}
