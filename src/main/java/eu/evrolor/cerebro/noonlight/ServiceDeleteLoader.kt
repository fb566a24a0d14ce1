/*
 * Sends a DELETE with a JSON body of camera id and picture file name to the delete-alarm URL, then
 * shows a toast for the outcome. sendDeleteRequest builds the body and starts DeleteRequestTask.
 * doInBackground writes the body and reads the reply as text, returning an empty string on any
 * exception. onPostExecute maps the reply's errcode to one of three messages on the main thread.
 */
package eu.evrolor.cerebro.noonlight

import android.content.Context
import android.os.AsyncTask
import android.widget.Toast
import eu.securecam.cerebro.R
import org.json.JSONException
import org.json.JSONObject
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class ServiceDeleteLoader {
    companion object {
        fun sendDeleteRequest(amid: String, picFileName: String, context: Context) {
            // Body example: {"amid":"cam1","pic":"a.jpg"}. params[0] is the URL and params[1] this
            // string.
            val body = JSONObject().put("amid",amid).put("pic",picFileName)
            // execute() uses the serial executor, so this task waits behind other AsyncTasks
            // started with execute().
            DeleteRequestTask(context).execute(NoonlightConfig.delAlarmUrl, body.toString())
        }

        class DeleteRequestTask(private val context: Context) : AsyncTask<String, Void, String>() {
            override fun doInBackground(vararg params: String?): String {
                var url: URL
                var response = ""

                var conn: HttpURLConnection? = null

                try {
                    url = URL(params[0])
                    conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod = "DELETE"
                    // doOutput lets the connection carry a request body, here with the DELETE
                    // method.
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8")

                    val os = DataOutputStream(conn.outputStream)

                    os.writeBytes(params[1])

                    os.flush()
                    os.close()

                    // Reading inputStream throws on an HTTP error status. That exception is
                    // caught, and the reply read so far is returned, usually empty, which
                    // onPostExecute reports as an error.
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
                // An empty or malformed response counts as one without errcode.
                val jResponse = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
                // errcode "-2" shows the not-found message, a failed request or a reply without
                // errcode the error message, and any other value the sent message.
                if(jResponse.optString("errcode") == "-2"){
                    Toast.makeText(context,R.string.full_page_cancel_after_notfound,Toast.LENGTH_LONG).show()
                }else if(jResponse.optString("errcode").isEmpty()){
                    Toast.makeText(context,R.string.common_error,Toast.LENGTH_LONG).show()
                }else{
                    Toast.makeText(context,R.string.full_page_cancel_after_send,Toast.LENGTH_LONG).show()
                }
            }


        }

    }
}
