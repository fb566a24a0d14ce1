/*
 * Serializes the bye signaling message as JSON text, tagged with this app connection's id.
 */
package app.cgi.message

import common.provider.IntentProvider
import org.json.JSONObject

class ByeMessage(
    private val me: String
) : IntentProvider<String> {
    override fun provide(): String {
        val json = JSONObject()
        json.put("type", "bye")
        json.put("app_conn_id", me)

        return json.toString()
    }
}
