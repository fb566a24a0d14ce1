package eu.evrolor.cerebro.setting.main.config.profile

import com.google.gson.JsonObject

/**
 * The profile read from (and written to) the config json it wraps.
 */
class ProfileInfoImpl(private val json: JsonObject) : ProfileInfo
