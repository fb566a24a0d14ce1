package eu.evrolor.cerebro.prefs

import android.content.Context
import android.content.SharedPreferences
import common.provider.IntentProvider

/**
 * The preferences where notification bookkeeping (such as the last notification id) is kept.
 */
class NotificationStore(private val context: Context) : IntentProvider<SharedPreferences> {
    override fun provide(): SharedPreferences {
        return context.getSharedPreferences("NOTIFICATION_PREF", Context.MODE_PRIVATE)
    }
}
