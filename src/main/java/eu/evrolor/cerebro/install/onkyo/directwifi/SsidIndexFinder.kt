package eu.evrolor.cerebro.install.onkyo.directwifi

/** The position of [ssid] in [ssids]; 0 when it is absent. */
class SsidIndexFinder(private val ssids: Array<String>, private val ssid: String?) {
    fun find(): Int = ssids.indexOf(ssid).coerceAtLeast(0)
}
