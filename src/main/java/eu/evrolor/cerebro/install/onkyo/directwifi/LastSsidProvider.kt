package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.net.wifi.WifiManager

/** The network the phone is on, without WifiManager's quotes; null when it is on none. */
class LastSsidProvider(private val context: Context) {
    fun lastSsid(): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val ssid = wifi?.connectionInfo?.ssid?.replace("\"", "") ?: return null
        return if (ssid.isEmpty() || ssid == WifiManager.UNKNOWN_SSID.replace("\"", "") || ssid == "<unknown ssid>") null else ssid
    }
}
