/*
 * configure only records the setup as a closure. The next onResume runs it once and clears it, so
 * the camera is configured while the fragment is attached and not again on later resumes.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet

import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.ConnectionPage
import org.json.JSONObject

/** Ethernet: configures the camera picked from the search list. */
class EthernetConnectionFrag : ConnectionPage() {
    private var setup: (() -> Unit)? = null

    fun configure(product: InstallProduct, deviceName: String, ssid: String, password: String, wps: Boolean,
                  ap: Boolean, ethernet: Boolean, deviceInfos: LinkedHashMap<String, JSONObject>) {
        this.product = product
        // Only the map's first camera is used; an empty map goes straight to onSetupFailed(-1).
        setup = { deviceInfos.values.firstOrNull()?.let { configure(it, ssid, password, wps, ap, ethernet) } ?: onSetupFailed(-1) }
    }

    override fun onResume() {
        super.onResume()
        setup?.invoke()
        setup = null
    }
}
