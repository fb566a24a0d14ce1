package eu.evrolor.cerebro.prefs

import android.content.Context
import android.content.SharedPreferences

internal class CameraPrefsProvider(private val context: Context, private val amid: String) : c.g.b.a_2<SharedPreferences> {
    override fun a(): SharedPreferences {
        return context.getSharedPreferences("CAMERA_PREF_$amid", Context.MODE_PRIVATE)
    }
}
