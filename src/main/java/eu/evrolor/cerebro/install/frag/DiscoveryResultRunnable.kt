/*
 * Runs on the fragment's handler once a device is stored and posts three events in order: the
 * saved Wi-Fi SSID and password, a map from device id to the device's JSON together with the SSID,
 * and the event to go on to device setup.
 */
package eu.evrolor.cerebro.install.frag

import app.event.bus.EventBus
import org.json.JSONObject

internal class DiscoveryResultRunnable(private val listener: PacketListener) : Runnable {
    override fun run() {
        listener.fragment.run {
            EventBus.getInstance().post(SaveWifiInfoEvent(ssid, "", pwd))
            EventBus.getInstance().post(DeviceListEvent(LinkedHashMap<String, JSONObject>().also {
                try {
                    // If `device` is null or its JSON fails to parse, the map is posted empty.
                    device?.run {
                        it[getId()] =
                            JSONObject(getJsonString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, listener.ssid))

            EventBus.getInstance().post(GoSetupDeviceEvent())
        }
    }
}
