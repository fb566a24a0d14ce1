package com.evrolor.icam.util

import android.content.Context
import android.net.wifi.WifiManager
import java.net.InetAddress

/**
 * The address that discovery pings are broadcast to: the broadcast address of the phone's Wi-Fi
 * network, or 255.255.255.255 when it is unknown. [host] and [port], when set, replace the address
 * and the callers' port (the tests point them at a camera stand-in on 127.0.0.1).
 */
class BroadcastAddressProvider(private val context: Context) {
    companion object {
        @JvmStatic
        var host: String? = null
        @JvmStatic
        var port: Int? = null
    }

    fun provide(): InetAddress {
        host?.let { return InetAddress.getByName(it) }
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val dhcp = wifi?.dhcpInfo
        if (dhcp == null || dhcp.ipAddress == 0) {
            return InetAddress.getByName("255.255.255.255")
        }
        val broadcast = (dhcp.ipAddress and dhcp.netmask) or dhcp.netmask.inv()
        // DhcpInfo holds the address in little-endian order
        return InetAddress.getByAddress(ByteArray(4) { (broadcast shr (it * 8)).toByte() })
    }
}
