package lib.net.udp.broadcast.client

import com.evrolor.icam.util.BroadcastAddressProvider
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * Sends text datagrams to the broadcast address on one port and hands every reply to the listener
 * on a receive thread. The socket's timeout only bounds each receive; the thread runs until close().
 */
class Pinger(
    private val socket: DatagramSocket,
    private val bufSize: Int,
    private val addressProvider: BroadcastAddressProvider,
    private val port: Int,
    private val listener: (DatagramPacket) -> Unit
) {
    @Volatile
    private var running = false

    fun start() {
        running = true
        Thread({
            while (running) {
                val packet = DatagramPacket(ByteArray(bufSize), bufSize)
                try {
                    socket.receive(packet)
                    listener(packet)
                } catch (e: SocketTimeoutException) {
                } catch (e: SocketException) {
                    running = false
                }
            }
        }, "udp-pinger").start()
    }

    fun send(message: String) {
        val data = message.toByteArray(Charsets.UTF_8)
        socket.send(DatagramPacket(data, data.size, addressProvider.provide(), BroadcastAddressProvider.port ?: port))
    }

    fun close() {
        running = false
        socket.close()
    }
}
