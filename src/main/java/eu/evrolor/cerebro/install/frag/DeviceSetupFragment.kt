/*
 * Walks the user through joining the device's own Wi-Fi network, then looks for the device on that
 * network by UDP broadcast. onNext opens the system Wi-Fi settings. When the fragment resumes
 * after a pause, it reads the current SSID, and a matching one starts discovery. A Pinger sends
 * "ping" to port 8888, and PingRunnable repeats the ping every second on `handler`. Replies go to
 * PacketListener, which stores the first set-up device in `device` and posts
 * DiscoveryResultRunnable to publish it. `paused`, `device` and `handler` are the state these
 * classes share.
 */
package eu.evrolor.cerebro.install.frag

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.evrolor.icam.util.BroadcastAddressProvider
import com.evrolor.icam.util.NetworkUtil
import app.event.bus.EventBus
import eu.evrolor.cerebro.install.InstallNewDevActivity
import eu.evrolor.cerebro.install.onkyo.ethernet.search.DeviceResponsePacket
import eu.securecam.cerebro.R
import lib.net.udp.broadcast.client.Pinger
import java.net.DatagramSocket

class DeviceSetupFragment : Fragment(), InstallNewDevActivity.StepCallbacks {

    companion object {
        /**
         * Puts the SSID and password under the keys "ssid" and "pwd", which onCreate reads back
         * into the fields.
         */
        fun newInstance(ssid: String, pwd: String): DeviceSetupFragment {
            val frag = DeviceSetupFragment()
            val args = Bundle()
            args.putString("ssid", ssid)
            args.putString("pwd", pwd)
            frag.arguments = args
            return frag
        }
    }


    internal var ssid: String? = null
    internal var pwd: String? = null
    /**
     * Starts false and is set to true on every pause but never reset, so only the very first
     * onResume skips the SSID check.
     */
    private var paused = false
    private val broadcastSocket: DatagramSocket

    private var pinger: Pinger? = null

    /**
     * Set by PacketListener from the first reply marked as set up; once non-null, further replies
     * are ignored and PingRunnable stops rescheduling.
     */
    internal var device: DeviceResponsePacket? = null

    /**
     * Created without a Looper argument, so it runs posted work on the looper of the thread that
     * constructs the fragment; both runnables are posted here.
     */
    internal val handler = Handler()

    init {
        broadcastSocket = NetworkUtil.createSocket()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            ssid = it.getString("ssid")
            pwd = it.getString("pwd")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Through the event bus, shows the hooks and figures 1 and 2 for this step and hides
        // figures 3 and 4.
        EventBus.getInstance().post(HooksVisibilityEvent(View.VISIBLE))
        EventBus.getInstance().post(Fig1VisibilityEvent(View.VISIBLE))
        EventBus.getInstance().post(Fig2VisibilityEvent(View.VISIBLE))
        EventBus.getInstance().post(Fig4VisibilityEvent(View.INVISIBLE))
        EventBus.getInstance().post(Fig3VisibilityEvent(View.INVISIBLE))

        return inflater.inflate(R.layout.fragment_installation_guide, container, false)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Closes the current Pinger; the ping loop also stops, because PingRunnable reschedules
        // only while the fragment is resumed.
        pinger?.close()
    }

    override fun onResume() {
        super.onResume()
        val wifiManager =
            activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // WifiManager reports the SSID wrapped in double quotes, so they are stripped before
        // matching. For example, "\"Evrolor-12\"" becomes Evrolor-12.
        checkSsidAndScan(wifiManager.connectionInfo.ssid.replace("\"", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        broadcastSocket.close()
    }

    override fun onBack() {}

    private fun checkSsidAndScan(ssid: String) {
        // Only checked once the fragment has been paused, e.g. after visiting the Wi-Fi settings
        if (!paused) {
            return
        }

        // Discovery starts only for SSIDs containing "Evrolor-". Any other network gets only a
        // toast.
        if (ssid.contains("Evrolor-")) {
            startDiscovery(ssid)
        } else {
            Toast.makeText(
                activity.applicationContext,
                "$ssid is not a Lumora device",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun startDiscovery(ssid: String) {
        val socket = DatagramSocket()
        socket.broadcast = true
        // Receives on this socket give up after 1000 ms rather than blocking indefinitely.
        socket.soTimeout = 1000

        val pinger = Pinger(
            socket, 1024, BroadcastAddressProvider(activity), 8888, PacketListener(
                this, ssid
            )
        )
        pinger.start()
        // The first ping goes out at once; PingRunnable sends the next one 1000 ms later.
        pinger.send("ping")

        handler.postDelayed(PingRunnable(pinger, this), 1000)
        this.pinger = pinger
    }

    /**
     * Leaving for the Wi-Fi settings pauses this fragment, so coming back runs the SSID check in
     * onResume.
     */
    override fun onNext() {
        this.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

}
