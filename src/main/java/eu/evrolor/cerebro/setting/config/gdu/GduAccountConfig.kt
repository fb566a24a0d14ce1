/*
 * Reads the account from the config's gdu section; hasAccount is true only when that account is
 * not empty.
 */
package eu.evrolor.cerebro.setting.config.gdu

import com.google.gson.JsonObject

internal class GduAccountConfig(private val json: JsonObject) : GduAccountInfo {
    override val account: String get() = try {
        json.get("gdu").asJsonObject.get("account").asString
    } catch (e: Exception) { "" }

    override val hasAccount get() = account.isNotEmpty()
}
