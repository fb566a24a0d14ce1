/*
 * Adapts CameraConnector message callbacks to a CgiSender.Callback: JSON replies are reparsed from
 * their org.json text into a Gson JsonObject for onSuccess, and error codes pass straight through
 * to onFailure.
 */
package app.cgi

import com.google.gson.JsonParser
import eu.evrolor.cerebro.setting.CameraConnector
import org.json.JSONObject

class ParsedJsonCallback internal constructor(private val callback: CgiSender.Callback) : CameraConnector.MessageCallback() {

    override fun onJsonResult(json: JSONObject?) {
        val parser = JsonParser()
        val reply = parser.parse(json.toString()).asJsonObject
        callback.onSuccess(reply)
    }

    override fun onBytesResult(messageToAppInBytes: ByteArray?) {
        handleBytes(messageToAppInBytes)
    }

    override fun onError(err: Int) {
        callback.onFailure(err)
    }
}
