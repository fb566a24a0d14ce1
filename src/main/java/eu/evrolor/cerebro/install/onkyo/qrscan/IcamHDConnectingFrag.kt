package eu.evrolor.cerebro.install.onkyo.qrscan

import android.os.Bundle
import android.view.View
import app.device.DeviceModel
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.ConnectionPage
import org.json.JSONObject

/**
 * Installs the camera read from its label (id, password and MAC): the label's password is the
 * camera's credential, and the camera is sent no network.
 */
class IcamHDConnectingFrag : ConnectionPage() {
    private var info: JSONObject? = null

    fun setExtraInfo(amid: String, pwd: String, mac: String) {
        product = InstallProduct.ICAMHD
        info = JSONObject().put("id", amid).put("model", DeviceModel.ICAMHD_A1.modelCode).put("mac", mac).put("cred", pwd)
    }

    override fun onResume() {
        super.onResume()
        info?.let { configure(it, "", "", false, false, false) }
        info = null
    }
}
