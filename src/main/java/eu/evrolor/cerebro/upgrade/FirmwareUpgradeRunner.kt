/*
 * Drives one firmware upgrade as a chain of requests over a CameraConnector. start sends a "start"
 * command, and a single Reply object answers every response. For each response it forwards
 * progress to the listener, then either finishes or schedules the next "progress" command. Each
 * readable reply produces one onProgress, and the chain ends with onSuccess or onFailure.
 */
package eu.evrolor.cerebro.upgrade

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.cgi.command.Cgi
import com.evrolor.icam.util.CameraRegistry
import com.google.gson.JsonObject
import eu.evrolor.cerebro.debug.ScreenLogger
import eu.evrolor.cerebro.setting.CameraConnector
import eu.evrolor.cerebro.upgrade.callback.UpgradeListener
import org.json.JSONObject

/**
 * Upgrades a camera's firmware: asks the camera to start, then asks for its progress every
 * POLL_MS until it reports 100. Replies arrive on the looper the connector was prepared on.
 */
class FirmwareUpgradeRunner(private val context: Context, private val logger: ScreenLogger?,
                            private val connector: CameraConnector, private val camera: CameraRegistry.Camera) {

    fun start(listener: UpgradeListener) {
        logger?.info("Upgrading ${camera.id} from firmware ${camera.firmwareVersion}")
        connector.send(command("start"), Reply(listener))
        connector.start()
    }

    /**
     * Wraps {"upgrade":{"cmd":cmd}} in a Cgi command. The only commands sent are "start" and
     * "progress".
     */
    private fun command(cmd: String) = Cgi {
        JsonObject().apply { add("upgrade", JsonObject().apply { addProperty("cmd", cmd) }) }
    }

    private inner class Reply(private val listener: UpgradeListener) : CameraConnector.MessageCallback() {
        override fun onJsonResult(json: JSONObject) {
            // The reply must hold an "upgrade" object with an integer "progress". Otherwise
            // org.json throws here, before the listener is called.
            val progress = json.getJSONObject("upgrade").getInt("progress")
            listener.onProgress(UpgradeProgress(progress))
            // At 100 or more the chain stops. A value such as 40 leads to another poll instead.
            if (progress >= 100) {
                listener.onSuccess()
            } else {
                // Posts on this thread's looper, or on the main looper when the thread has none.
                // It passes this same Reply, so polling keeps reporting to the same listener.
                Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({ connector.send(command("progress"), this) }, POLL_MS)
            }
        }

        /**
         * A byte reply or a camera error ends the chain without another poll.
         */
        override fun onBytesResult(bytes: ByteArray) = listener.onFailure("unreadable reply")

        override fun onError(errorCode: Int) = listener.onFailure("camera error $errorCode")
    }

    companion object {
        const val POLL_MS = 1000L
    }
}
