/*
 * Opens a broadcast UDP socket with a one-second timeout, builds a Pinger on it, and starts the
 * ping runnable, which reposts itself on the main handler. In the Pinger's callback each reply is
 * parsed as JSON, enriched and wrapped in DeviceResponsePacket, and only setup replies are posted
 * to the main thread. There, the found flag and the pinger check let the first reply through, stop
 * discovery and call onFound.
 */
package eu.evrolor.cerebro.install

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.evrolor.icam.util.BroadcastAddressProvider
import com.google.gson.JsonParser
import eu.evrolor.cerebro.install.onkyo.ethernet.search.DeviceResponsePacket
import lib.net.udp.broadcast.client.Pinger
import org.json.JSONObject
import java.net.DatagramSocket

/**
 * Pings port 8888 once a second until a camera that is waiting for setup answers, then hands its
 * reply (with "ip" and "modelId" added, as the setup pages read it) to [onFound] on the main
 * thread, once.
 */
class CameraDiscovery(private val context: Context, private val onFound: (JSONObject) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var pinger: Pinger? = null
    private var found = false

    private val ping = object : Runnable {
        override fun run() {
            // A send failure ends the loop because the repost is skipped; stop also ends it by
            // removing the queued callback.
            try {
                pinger?.send("ping")
                handler.postDelayed(this, 1000)
            } catch (e: Exception) {
            }
        }
    }

    fun start() {
        val socket = DatagramSocket().apply {
            broadcast = true
            soTimeout = 1000
        }
        pinger = Pinger(socket, 1024, BroadcastAddressProvider(context), 8888) { packet ->
            try {
                val json = JsonParser.parseString(String(packet.data, 0, packet.length, Charsets.UTF_8).trim()).asJsonObject
                json.addProperty("ip", packet.address.hostAddress)
                json.addProperty("modelId", json.get("model")?.asString ?: "")
                val device = DeviceResponsePacket(packet.address.hostAddress, json)
                if (device.isSetup()) {
                    handler.post {
                        // pinger is null after stop, so replies already queued when discovery was
                        // stopped are dropped, and found blocks any second setup reply.
                        if (!found && pinger != null) {
                            found = true
                            stop()
                            onFound(JSONObject(device.getJsonString()))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.apply { start() }
        handler.post(ping)
    }

    fun stop() {
        handler.removeCallbacks(ping)
        pinger?.close()
        pinger = null
    }
}
