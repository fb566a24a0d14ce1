/*
 * Reads back the config string that is stored under CONFIG_RAW in the prefs for the given amid.
 */
package eu.evrolor.cerebro.setting.config

import android.content.Context

import common.provider.IntentProvider

import eu.evrolor.cerebro.prefs.CameraPrefsProvider

internal class RawConfigSource constructor(
        private val context: Context,
        private val amid: String
): IntentProvider<String> {
    /**
     * A missing key, or a null result, yields an empty string rather than null.
     */
    override fun provide() =
            CameraPrefsProvider(context, amid).provide()
                    .getString("CONFIG_RAW", "") ?: ""
}
