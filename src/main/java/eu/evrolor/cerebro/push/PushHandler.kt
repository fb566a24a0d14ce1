/*
 * Contract for push handlers: accepts tests a message map, and process acts on it.
 */
package eu.evrolor.cerebro.push

import org.json.JSONException

interface PushHandler {
    @Throws(JSONException::class)
    fun process(pushMsg: Map<String, String?>)
    fun accepts(pushMsg: Map<String, String?>): Boolean
}
