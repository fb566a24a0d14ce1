package eu.evrolor.cerebro.setting.config

import com.google.gson.JsonParser

import common.provider.IntentProvider

/**
 * Provides the raw config with the GDU credentials and the "ap" section removed.
 */
internal class ConfigSourceWrapper(private val conf: IntentProvider<String>): IntentProvider<String> {
    override fun provide(): String {
        return try {
            JsonParser().parse(conf.provide())
                    .asJsonObject
                    .apply {
                        // A config without "gdu" has no credentials to remove.
                        get("gdu")?.run {
                            asJsonObject.remove("token")
                            asJsonObject.remove("clientId")
                            asJsonObject.remove("clientSecret")
                        }
                        remove("ap")
                    }
                    .toString()
        } catch (e: Exception) {
            // Any parse or shape failure yields an empty string.
            e.printStackTrace()

            ""
        }
    }
}
