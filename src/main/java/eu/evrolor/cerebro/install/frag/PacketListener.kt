/*
 * Handles each UDP reply: it decodes the bytes as UTF-8 and parses them leniently into a JSON
 * object. It adds the sender's address as "ip", copies "model" into "modelId" and wraps the result
 * in DeviceResponsePacket. Any exception in this chain, such as one from a missing "model", is
 * printed and the packet dropped.
 */
package eu.evrolor.cerebro.install.frag

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import eu.evrolor.cerebro.install.onkyo.ethernet.search.DeviceResponsePacket
import java.io.StringReader
import java.net.DatagramPacket

internal class PacketListener(internal val fragment: DeviceSetupFragment,
                              internal val ssid: String) : (DatagramPacket) -> Unit {


    override fun invoke(packet: DatagramPacket) {
        onPacketReceived(packet)
    }

    private fun onPacketReceived(packet: DatagramPacket) {
        try {
            val sourceAddress = packet.address
            val sourceIP = sourceAddress.hostAddress

            val stringData = String(packet.data, Charsets.UTF_8).trim()
            val parser = JsonParser()

            val jsonObject = parser.parse(JsonReader(StringReader(stringData)).apply {
                // Lenient mode lets JsonReader accept input that strict JSON rules would reject.
                isLenient = true
            }).asJsonObject.apply {
                addProperty("ip", packet.address.hostAddress)
                get("model").asString.let {
                    addProperty("modelId", it)
                }
            }

            val device = DeviceResponsePacket(sourceIP, jsonObject)
            // Replies not marked isSetup, and any reply after the first set-up one, are ignored.
            if (device.isSetup() && fragment.device == null) {
                fragment.apply {
                    this.device = device
                    // Posting to the fragment's handler makes DiscoveryResultRunnable run on the
                    // handler's thread rather than on the caller's.
                    handler.post(DiscoveryResultRunnable(this@PacketListener))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
