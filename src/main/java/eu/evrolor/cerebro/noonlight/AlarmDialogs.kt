/*
 * Asks the user to confirm arming or disarming the monitoring service for one camera, then sends
 * the change off the main thread. Each show method builds a ProgressDialog and passes it in a
 * Ref.ObjectRef to the confirm action's listener; for disarming, DisarmClickListener shows the
 * dialog and starts a ModeUpdateTask. On success the task refreshes the camera list, and a delayed
 * runnable closes the dialog and redraws the adapters. On failure the task closes the dialog
 * itself and shows a toast.
 */
package eu.evrolor.cerebro.noonlight

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Handler
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import com.evrolor.icam.util.BitmapLoader
import eu.evrolor.cerebro.management.list.DeviceAdapter
import eu.securecam.cerebro.R
import kotlin.jvm.internal.Ref
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

class AlarmDialogs {
    companion object {
        @JvmStatic
        fun showArmDialog(activity: Activity, amid: String, pagerAdapter: PagerAdapter?, recyclerAdapter: DeviceAdapter?) {
            // The dialog is built here but shown and dismissed elsewhere: the listener, and then
            // the task, reach this same instance through the holder.
            val holder = Ref.ObjectRef<ProgressDialog>()
            holder.element = ProgressDialog(activity)

            BitmapLoader.showConfirmDialog(activity,
                0,
                R.string.nl_arm_warning,
                R.string.nl_arm_action,
                ServiceEnableClickListener(holder, activity, amid, pagerAdapter, recyclerAdapter),
                0,
                null,
                R.string.common_cancel,
                NoOpClickListener
            )
        }

        @JvmStatic
        fun showDisarmDialog(activity: Activity, amid: String, pagerAdapter: PagerAdapter?, recyclerAdapter: DeviceAdapter?) {
            val holder = Ref.ObjectRef<ProgressDialog>()
            holder.element = ProgressDialog(activity)

            BitmapLoader.showConfirmDialog(activity,
                0,
                R.string.nl_disarm_warning,
                R.string.nl_disarm_action,
                DisarmClickListener(holder, activity, amid, pagerAdapter, recyclerAdapter),
                0,
                null,
                R.string.common_cancel,
                NoOpClickListener
            )
        }

    }

    /**
     * params[0] is the URL and params[1] the JSON body; arm only decides which success runnable
     * and toast follow.
     */
    class ModeUpdateTask(val context: Context, val progressDialog: ProgressDialog, private val arm: Boolean, val pagerAdapter: PagerAdapter?, val recyclerAdapter: DeviceAdapter?) : AsyncTask<String, Void, String>() {
        override fun doInBackground(vararg params: String): String {
            var result = ""
            var urlConnection: HttpURLConnection? = null

            try {
                // Any failure is caught and printed, so the result is either empty or holds
                // whatever text arrived before the failure.
                urlConnection = URL(params[0]).openConnection() as HttpURLConnection
                urlConnection.requestMethod = "PUT"
                urlConnection.doOutput = true
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                val wr = DataOutputStream(urlConnection.outputStream)
                // writeBytes keeps only the low byte of each char, so the body must be ASCII to
                // arrive intact.
                wr.writeBytes(params[1])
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

            // An empty or malformed response is handled as a failed action
            val json = try { JSONObject(result) } catch (e: JSONException) { JSONObject() }
            // optString renders a numeric errcode as text, so {"errcode":0} counts as success; a
            // missing key gives an empty string and lands in the failure branch.
            if(json.optString("errcode") == "0") {
                if(arm) {
                    AmidStatusLoader.fetchAmidList(context)
                    // The Handler uses the main looper, because onPostExecute runs on the main
                    // thread; the progress dialog stays up for those 2000 ms.
                    Handler().postDelayed(ArmSuccessRunnable(this), 2000)
                } else if(!arm) {
                    AmidStatusLoader.fetchAmidList(context)
                    Handler().postDelayed(DisarmSuccessRunnable(this), 2000)
                }
            } else {
                progressDialog.dismiss()
                Toast.makeText(context, R.string.nl_mode_action_fail, Toast.LENGTH_LONG).show()
            }
        }
    }
}
