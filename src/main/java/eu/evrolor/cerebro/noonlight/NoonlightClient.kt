/*
 * Sends a camera's guard type as a JSON POST and records the URL the server returns for that
 * camera. postUserEdit builds the body and starts a PostTask; doInBackground sends it off the main
 * thread and returns the raw response text, and onPostExecute, back on the main thread, parses it
 * and stores any non-empty "url" field in NoonlightConfig.amidLabels keyed by the camera id.
 */
package eu.evrolor.cerebro.noonlight

import android.os.AsyncTask
import android.util.Log
import com.evrolor.icam.util.DeviceUtils
import org.json.JSONObject
import java.io.DataOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class NoonlightClient {
    companion object {

        /**
         * Returns at once; the label shows up in amidLabels only after onPostExecute runs, so
         * callers can't read it right after this call.
         */
        internal fun postUserEdit(amid: String, guardType: Int) {
            // the request key is derived from the camera id
            val info = JSONObject()
                    .put("amid", amid)
                    .put("guardType", guardType)
                    .put("key", DeviceUtils.md5Hex(amid+"noonlight"))
            PostTask(amid).execute(NoonlightConfig.editUrl, info.toString())
        }


        /**
         * Keeps amid so the response is filed under the camera that sent it; params[0] is the URL
         * and params[1] the JSON body.
         */
        class PostTask(private val amid: String) : AsyncTask<String, Void, String>() {
            override fun doInBackground(vararg params: String?): String {
                var result = ""
                var url: URL?
                var connection: HttpURLConnection? = null
                var inputStream: InputStream
                var inputStreamReader: InputStreamReader
                // Any failure, from a malformed URL to an HTTP error status that makes
                // connection.inputStream throw, is caught below and leaves result empty or partly
                // filled.
                try {
                    url = URL(params[0])
                    connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    val outputStream = DataOutputStream(connection.outputStream)
                    outputStream.writeBytes(params[1])
                    outputStream.flush()
                    outputStream.close()
                    inputStream = connection.inputStream
                    inputStreamReader = InputStreamReader(inputStream)

                    var inputStreamData = inputStreamReader.read()
                    while (inputStreamData != -1) {
                        val current = inputStreamData.toChar()
                        inputStreamData = inputStreamReader.read()
                        result += current
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Disconnect runs on success and failure alike; connection is still null only
                    // if URL parsing or openConnection failed.
                    if (connection != null) {
                        connection.disconnect()
                    }
                }
                return result
            }

            override fun onPostExecute(result: String) {
                super.onPostExecute(result)
                // A body containing the errcode marker is treated as a server error and only
                // logged.
                if (result.contains("{\"errcode\": ")) {
                    Log.e("NL User Edit Info Err", result)
                } else {
                    // An empty result from a failed request makes JSONObject throw, which is
                    // caught and logged, so amidLabels stays unchanged.
                    try {
                        val responseJsonObj = JSONObject(result)
                        // optString yields "" when "url" is missing, so the check below skips
                        // storing; e.g. {"url":"x"} stores x under amid, while {} stores nothing.
                        val label = responseJsonObj.optString("url")
                        if (label != "") {
                            NoonlightConfig.amidLabels.put(amid, label)
                        }
                    } catch (e: Exception) {
                        Log.e("Nl userEditInfo Except", e.toString())
                    }
                }
            }
        }

    }
}
