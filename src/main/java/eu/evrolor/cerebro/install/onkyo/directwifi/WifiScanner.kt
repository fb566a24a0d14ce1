package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.net.wifi.WifiManager

/** The names of the Wi-Fi networks from the phone's last scan, each once, without empty ones. */
class WifiScanner(private val context: Context) {
    fun scan(): List<String> {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        return try {
            wifi?.scanResults.orEmpty().map { it.SSID }.filter { it.isNotEmpty() }.distinct()
        } catch (e: SecurityException) {
            emptyList()
        }
    }
}
