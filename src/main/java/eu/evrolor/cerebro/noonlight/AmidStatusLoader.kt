/*
 * Sends the ids of all registered cameras to the status URL in a PUT request and stores the reply
 * in NoonlightConfig.guardTypes as a map from id to service type. fetchAmidList starts the task
 * only when NetworkUtil reports a connection. doInBackground builds and sends the JSON body and
 * reads the reply as text. onPostExecute then parses that text on the main thread.
 */
package eu.evrolor.cerebro.noonlight

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.NetworkUtil
import org.json.JSONArray
import org.json.JSONObject
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class AmidStatusLoader {
    companion object {
        fun fetchAmidList(context: Context) {
            if ((NetworkUtil.isConnected(context))) {
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting in the serial default queue.
                AmidListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, NoonlightConfig.statusUrl)
            }
        }

        class AmidListTask : AsyncTask<String, Void, String>() {
            override fun doInBackground(vararg params: String?): String {
                var url: URL
                var response = ""

                val jArray = JSONArray()
                val cameraRegistry = CameraRegistry.getInstance()
                // Body example: {"amid_list":["id1","id2"]}. With no cameras the array is empty
                // and the request is still sent.
                for (x in 0.until(cameraRegistry.cameraCount)) {
                    val cam = CameraRegistry.getInstance().cameras[x]
                    jArray.put(cam.id)
                }
                val fullObj = JSONObject().put("amid_list", jArray)

                var conn: HttpURLConnection? = null

                try {
                    url = URL(params[0])
                    conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod = "PUT"
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")

                    val os = DataOutputStream(conn.outputStream)

                    os.writeBytes(fullObj.toString())

                    os.flush()
                    os.close()

                    // Reading inputStream throws on an HTTP error status. Any exception lands in
                    // the catch and returns what was read so far, usually an empty string.
                    val input = InputStreamReader(conn.inputStream)
                    var data = input.read()
                    while (data != -1) {
                        val current = data.toChar()
                        data = input.read()
                        response += current
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    conn?.disconnect()
                }
                return response
            }

            override fun onPostExecute(result: String) {
                super.onPostExecute(result)

                // Cleared first, so an error reply, an empty or unparsable reply, or a reply
                // missing either array leaves an empty map.
                NoonlightConfig.guardTypes = mapOf()
                // Error replies are matched by the exact text {"errcode": with one space after the
                // colon.
                if (result.contains("{\"errcode\": ")) {
                    Log.e("NL Act Amid Status Err", result)
                } else {
                    try {
                        val jAmidStatus = JSONObject(result)
                        if ((jAmidStatus.optJSONArray("noonlight") != null) && (jAmidStatus.optJSONArray("service") != null)) {
                            val jNlArray = jAmidStatus.optJSONArray("noonlight")
                            val amidList = ArrayList<String>()
                            for (x in 0.until(jNlArray.length())) {
                                amidList.add(jNlArray.getString(x))
                            }
                            val jGuardTypesArray = jAmidStatus.optJSONArray("service")
                            val typeList = ArrayList<Int>()
                            for (x in 0.until(jGuardTypesArray.length())) {
                                typeList.add(jGuardTypesArray.getInt(x))
                            }
                            // zip pairs noonlight[i] with service[i] and stops at the shorter
                            // array: ["a","b","c"] with [1,2] gives {a=1, b=2}. A repeated id
                            // keeps its last type.
                            NoonlightConfig.guardTypes = amidList.zip(typeList).toMap()
                        }
                    } catch (e: Exception) {
                        Log.e("NlActAmidList Exception", e.toString())
                    }
                }
            }

        }
    }
}
