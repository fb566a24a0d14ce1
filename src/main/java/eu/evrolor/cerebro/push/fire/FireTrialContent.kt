package eu.evrolor.cerebro.push.fire

import android.app.PendingIntent

/** The text and tap target of one fire-detection trial notice. */
interface FireTrialContent {
    fun getTitle(): String
    fun getBody(): String
    fun getContentIntent(): PendingIntent
}
