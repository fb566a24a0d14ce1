package eu.evrolor.cerebro.setting.model.config.tracking

import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.io.IoSettings

/**
 * Switches the more sensitive motion tracking in the cached config, the bit SensitivitySettings
 * reads.
 */
class AutoTrackingSwitch(json: JsonObject) {
    private val io = IoSettings(json)

    fun enable() = io.setMoreSensitive(true)

    fun disable() = io.setMoreSensitive(false)
}
