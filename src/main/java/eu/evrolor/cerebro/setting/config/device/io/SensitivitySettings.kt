package eu.evrolor.cerebro.setting.config.device.io

import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.io.IoSettings

/**
 * The motion tracking sensitivity kept in the config's IO value.
 */
class SensitivitySettings(json: JsonObject) {
    private val io = IoSettings(json)

    fun isMoreSensitive(): Boolean = io.isMoreSensitive
}
