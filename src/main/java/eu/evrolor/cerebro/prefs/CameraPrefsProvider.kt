/*
 * Opens the private SharedPreferences file for one camera, named by appending amid to a fixed
 * prefix, so each camera id gets its own store.
 */
package eu.evrolor.cerebro.prefs

import android.content.Context
import android.content.SharedPreferences
import common.provider.IntentProvider

internal class CameraPrefsProvider(private val context: Context, private val amid: String) : IntentProvider<SharedPreferences> {
    override fun provide(): SharedPreferences {
        return context.getSharedPreferences("CAMERA_PREF_$amid", Context.MODE_PRIVATE)
    }
}
