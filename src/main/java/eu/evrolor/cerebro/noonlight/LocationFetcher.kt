/*
 * Looks up a country code for each registered camera and stores the result in
 * NoonlightConfig.amidCountries. fetchLocation starts a LocationTask on the thread pool only when
 * the device is online. The task sends every camera id from CameraRegistry in one PUT request, and
 * on the main thread it pairs the returned codes with the camera ids by position. Any failure
 * leaves the map empty.
 */
package eu.evrolor.cerebro.noonlight

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.NetworkUtil
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject

class LocationFetcher {
    companion object {
        class LocationTask() : AsyncTask<String, Void, String>() {
            override fun doInBackground(vararg params: String): String {
                var result = ""
                // The ids are listed in registry order, which is the order the returned codes are
                // matched against later.
                val amidList = JSONArray()
                for (i in 0 until CameraRegistry.getInstance().getCameraCount()) {
                    val selected = CameraRegistry.getInstance().getCameras().get(i).getId()
                    amidList.put(selected)
                }

                val body = JSONObject().put("amid_list", amidList)
                var urlConnection: HttpURLConnection? = null

                try {
                    urlConnection = URL(params[0]).openConnection() as HttpURLConnection
                    urlConnection.requestMethod = "PUT"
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

                // The map is cleared before parsing, so countries from an earlier fetch never
                // survive a failed or error response.
                NoonlightConfig.amidCountries = emptyMap()
                // Only a body containing this exact text, with one space after the colon, is
                // treated as a server error; any other text goes to the JSON parser, and a parse
                // failure is caught below.
                if(result.contains("{\"errcode\": ")) {
                    Log.e("NL Location Status Err", result)
                } else {
                    try {
                        val json = JSONObject(result)
                        // Both arrays must be present, but only code is read.
                        if (json.optJSONArray("country") != null && json.optJSONArray("code") != null) {
                            val array = json.optJSONArray("code")
                            var countryCodes = ArrayList<String>()
                            for (i in 0 until array.length()) {
                                countryCodes.add(array.getString(i))
                            }

                            var regIds = ArrayList<String>()
                            // Camera ids are read again here, so the pairing assumes the registry
                            // still lists the same cameras in the same order as when the request
                            // was built.
                            for (i in 0 until CameraRegistry.getInstance().getCameraCount()) {
                                val selected = CameraRegistry.getInstance().getCameras().get(i).getId()
                                regIds.add(selected)
                            }
                            // zip stops at the shorter list: with three cameras and two codes, the
                            // third camera gets no entry.
                            NoonlightConfig.amidCountries = regIds.zip(countryCodes).toMap()
                        }
                    } catch (e: Exception) {
                        Log.e("Nl Location Exception", e.toString())
                    }
                }
            }
        }

        fun fetchLocation(context: Context) {
            if (NetworkUtil.isConnected(context)) {
                LocationTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, NoonlightConfig.locationUrl)
            }
        }
    }
}
