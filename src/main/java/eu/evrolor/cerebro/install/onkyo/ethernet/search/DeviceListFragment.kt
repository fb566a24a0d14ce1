/*
 * Finds devices on the local network by broadcasting a UDP "ping" while the fragment is resumed.
 * It lists only those whose JSON reply reports setup as 0. The Pinger callback parses each reply
 * and stores it in devicesByAddress by sender address, then posts a list refresh through handler.
 * Tapping an entry packs that device's JSON into EthernetConnectionFrag and pushes it through
 * PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet.search

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.BroadcastAddressProvider
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.ethernet.EthernetConnectionFrag
import eu.securecam.cerebro.R
import java.io.StringReader
import lib.net.udp.broadcast.client.Pinger
import java.net.DatagramSocket
import java.util.LinkedHashMap
import org.json.JSONObject

class DeviceListFragment : Fragment() {

    /**
     * Runnables posted here run on the looper of the thread that created the fragment, not inside
     * the Pinger callback.
     */
    internal val handler = Handler()
    internal lateinit var adapter: ArrayAdapter<DeviceResponsePacket>
    /**
     * Keyed by host address, so repeated replies from one device replace its earlier entry instead
     * of adding a duplicate.
     */
    internal val devicesByAddress = HashMap<String, DeviceResponsePacket>()
    private lateinit var broadcast: Pinger

    override fun onPause() {
        super.onPause()
        // Releases the searcher built in onResume; each resume creates a fresh socket and Pinger,
        // so they pair one to one with pauses.
        broadcast.close()
    }

    override fun onResume() {
        super.onResume()

        val socket: DatagramSocket = DatagramSocket()
        socket.broadcast = true
        // Blocking receives on this socket give up after one second instead of waiting forever.
        socket.soTimeout = 1000//ms

        val searcher = Pinger(
            socket, 1024, BroadcastAddressProvider(context!!), 8888,
            { packet ->
                try {
                    val address = packet.address.hostAddress
                    val jsonString = String(packet.data, Charsets.UTF_8).trim()
                    // The lenient reader tolerates relaxed JSON; a parse failure or a non-object
                    // reply is caught below and the packet is dropped.
                    val jsonObject = JsonParser().parse(JsonReader(StringReader(jsonString)).apply {
                        isLenient = true
                    }).asJsonObject
                    val response = DeviceResponsePacket(address, jsonObject)
                    if (response.isSetup()) {
                        devicesByAddress.put(packet.address.hostAddress, response)
                        handler.post(UpdateDeviceListRunnable(this))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

        searcher.start()
        searcher.send("ping")

        handler.postDelayed(SearchTimeoutRunnable(searcher, this), 1000L)
        broadcast = searcher
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_device_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires a product argument; unlike EthernetFragment there is no early return,
        // so a missing one throws.
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct

        adapter = ArrayAdapter(view.context, R.layout.item_amid, R.id.itemAmid_title)

        val listView = view.findViewById<ListView>(R.id.deviceList_listView)
        listView.adapter = adapter
        listView.emptyView = view.findViewById(R.id.deviceList_emptyView)
        listView.setOnItemClickListener { parent, view, position, id ->
            val pageControl = activity as PageControl
            val frag = EthernetConnectionFrag()
            val jsonObjectMap = LinkedHashMap<String, JSONObject>()
            try {
                // The clicked packet is looked up again by its address, so the map supplies the
                // latest reply from that device. A JSON conversion failure leaves the map empty,
                // but the next fragment is still pushed.
                devicesByAddress[(listView.adapter.getItem(position) as DeviceResponsePacket).ipAddress]?.let {
                    jsonObjectMap.put(it.getId(), JSONObject(it.getJsonString()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            frag.configure(product, "", "", "", true, true, true, jsonObjectMap)
            pageControl.pushFragment(frag)
        }

        val titleBar = view.findViewById<StepTitleBar>(R.id.deviceList_titleBar)
        titleBar.title = getString(R.string.amid)
        titleBar.setUpBackButton { activity?.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
