/*
 * Checks the subscription status of every registered camera and records it in
 * NoonlightConfig.statusMap. syncSubscriptionStatus starts one StatusTask per camera on the thread
 * pool, so the requests run concurrently and their answers arrive in any order. Each task holds
 * its own camera id and writes only that entry. A camera reported as not activated also triggers
 * an edit request through NoonlightClient.
 */
package eu.evrolor.cerebro.noonlight

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.DeviceUtils
import com.evrolor.icam.util.NetworkUtil
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class StatusSync {
    companion object {
        class StatusTask(private val amid: String) : AsyncTask<String, Void, String>() {
            override fun doInBackground(vararg params: String): String {
                var result = ""
                // params are the URL, camera id, guard type and key; params[2] is parsed before
                // the try, so a non-numeric value throws out of doInBackground instead of giving
                // an empty result.
                val body = JSONObject().put("amid", params[1]).put("guardType", params[2].toInt()).put("key", params[3])
                var urlConnection: HttpURLConnection? = null

                try {
                    urlConnection = URL(params[0]).openConnection() as HttpURLConnection
                    urlConnection.requestMethod = "POST"
                    urlConnection.doOutput = true
                    urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    val wr = DataOutputStream(urlConnection.outputStream)
                    wr.writeBytes(body.toString())
                    wr.flush()
                    wr.close()

                    val `in` = urlConnection.inputStream
                    val isw = InputStreamReader(`in`)
                    var data = isw.read()
                    while (data != -1) {
                        val current = data.toChar()
                        data = isw.read()
                        result += current
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    urlConnection?.disconnect()
                }

                return result
            }

            override fun onPostExecute(result: String) {
                super.onPostExecute(result)

                // Error bodies are only logged, so the earlier statusMap entry for this camera is
                // kept.
                if(result.contains("{\"errcode\": ")) {
                    Log.e("NL Sub Status Err", result)
                } else {
                    try {
                        val json = JSONObject(result)
                        // A response without status also leaves the map unchanged.
                        if(json.has("status")) {
                            val statusCheckAt = json.optInt("createdAt")
                            val statusState = json.optString("status")

                            NoonlightConfig.statusMap[amid] = statusState
                            // A camera not activated yet needs its activation link.
                            if (statusState == "not-activated") NoonlightClient.postUserEdit(amid, 1)
                        }
                    } catch (e: Exception) {
                        Log.e("Nl Sub Exception", e.toString())
                    }
                }
            }
        }

        fun syncSubscriptionStatus(context: Context) {
            // Request status for each camera
            for(i in 0 until CameraRegistry.getInstance().getCameraCount()) {
                val deviceId = CameraRegistry.getInstance().getCameras().get(i).getId()
                // The key is the MD5 hex of the id followed by the literal text noonlight; for id
                // abc, the hashed input is abcnoonlight.
                val key = DeviceUtils.md5Hex(deviceId + "noonlight")

                // Connectivity is checked once per camera, so with no network no task starts and
                // statusMap keeps its old values.
                if (NetworkUtil.isConnected(context)) {
                    StatusTask(deviceId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, NoonlightConfig.chkAmidStatusUrl, deviceId, "1", key)
                }
            }
        }
    }
}
