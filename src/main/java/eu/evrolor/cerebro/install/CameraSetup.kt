package eu.evrolor.cerebro.install

import android.content.Context
import app.cgi.CgiCommandSender
import app.cgi.CgiSender
import app.cgi.command.Cgi
import com.evrolor.icam.util.CameraRegistry
import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.CameraConnector
import org.json.JSONObject

/**
 * Configures a camera found by the discovery ping and installs it: the camera is added to the
 * registry from its discovery reply (so that its connection can be opened), then it is sent the
 * network to use. A camera that refuses is removed again.
 */
class CameraSetup(private val context: Context) {

    interface Listener {
        fun onSetupDone(camera: CameraRegistry.Camera)
        fun onSetupFailed(errorCode: Int)
    }

    fun configure(info: JSONObject, ssid: String, password: String, wps: Boolean, ap: Boolean,
                  ethernet: Boolean, listener: Listener) {
        val registry = CameraRegistry.getInstance()
        val id = info.optString("id")
        val isNew = !registry.hasCamera(id)
        val camera = registry.addCamera(info.optString("modelId", info.optString("model")), id,
            info.optString("mac"), info.optString("uuid"), info.optString("cred"))
        camera.fullname = info.optString("name", info.optString("skypeId", id))
        CgiCommandSender(CameraConnector(context, id)).send(
            WifiSetupCgi(id, ssid, password, wps, ap, ethernet), object : CgiSender.Callback {
                override fun onSuccess(reply: JsonObject) {
                    registry.setLastPosition(registry.getCameraCount() - 1)
                    listener.onSetupDone(camera)
                }

                override fun onFailure(errorCode: Int) {
                    if (isNew) registry.removeCamera(id)
                    listener.onSetupFailed(errorCode)
                }
            })
    }

    /** The network settings command: the home Wi-Fi, or WPS, AP and wired mode. */
    class WifiSetupCgi(private val id: String, private val ssid: String, private val password: String,
                       private val wps: Boolean, private val ap: Boolean, private val ethernet: Boolean) : Cgi {
        override fun build(): JsonObject = JsonObject().apply {
            addProperty("amid", id)
            add("wifi", JsonObject().apply {
                addProperty("cmd", "set")
                addProperty("ssid", ssid)
                addProperty("password", password)
                addProperty("wps", if (wps) 1 else 0)
                addProperty("ap", if (ap) 1 else 0)
                addProperty("ethernet", if (ethernet) 1 else 0)
            })
        }
    }
}
