package eu.evrolor.cerebro.install.onkyo.directwifi

import eu.evrolor.cerebro.install.CameraDiscovery
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.ConnectionPage

/**
 * Direct Wi-Fi: the phone is on the camera's own network; the camera is found there and sent the
 * home Wi-Fi.
 */
class DirectWiFiConnectionFrag : ConnectionPage() {
    private var ssid = ""
    private var password = ""
    private var discovery: CameraDiscovery? = null

    fun setup(product: InstallProduct, cameraSsid: String, ssid: String?, password: String?) {
        this.product = product
        this.ssid = ssid ?: ""
        this.password = password ?: ""
    }

    override fun onResume() {
        super.onResume()
        discovery = CameraDiscovery(requireContext()) { configure(it, ssid, password, false, false, false) }
            .apply { start() }
    }

    override fun onPause() {
        super.onPause()
        discovery?.stop()
    }
}
