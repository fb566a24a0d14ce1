/*
 * Shows a setup page that tells the user to join the Wi-Fi network the camera broadcasts, and lets
 * them move on only once the phone is on such a network. onResume starts a one-second polling loop
 * through the shared handler and pendingRunnable, which re-reads the SSID and shows or hides the
 * title bar's next control. onPause removes that runnable, which stops the loop. Next pushes
 * DirectWiFiConnectionFrag with the product, the camera network name and the home network
 * credentials. The bottom line pushes EnableWifiFrag with this page's arguments.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.NetworkUtil
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.securecam.cerebro.R
import kotlinx.android.synthetic.main.fragment_install_turoaial_template_2.view.*

class DirectWiFiFrag : Fragment() {

    // Handler() with no looper argument binds to the looper of the thread that constructs the
    // fragment, so posted runnables run on that thread.
    private val handler = Handler()
    // Holds the exact runnable that onResume posts, so onPause can remove that same instance; each
    // resume replaces it.
    private var pendingRunnable = Runnable {  }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a product argument the method returns before any control is wired. SSID and
        // password may be null and are passed on as they are.
        val productEnum = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct? ?: return
        val ssid = arguments?.getString("ARG_SSID")
        val password = arguments?.getString("ARG_PASSWORD")

        view.installTutorial_titleBar.setTitle(getString(R.string.camera_setup))
        view.installTutorial_titleBar.setUpBackButton {
            activity!!.onBackPressed()
        }
        view.installTutorial_titleBar.setUpNextButton {
            val currentSsid = getCurrentSsid()
            // Next does nothing unless the phone is on a network whose name contains "evrolor-",
            // in any letter case.
            if (isEvrolor(currentSsid)) {
                (activity as PageControl).pushFragment(DirectWiFiConnectionFrag().apply {
                    // The SSID from WifiManager comes wrapped in double quotes, so
                    // "\"Evrolor-1234\"" is passed on as Evrolor-1234.
                    setup(productEnum, currentSsid.replace("\"", ""),
                            ssid, password)
                })
            }
        }
        // Sets the control once right away, so it does not wait a full second for the first poll.
        updateControlEnd()

        view.installTutorial_description.setText(getString(R.string.your_camera_is_now_broadcasting_a_wifi_network))
        view.installTutorial_image.setImageResource(R.drawable.icon_wifi_half_camera)

        view.powerUp_bottomLine.setOnClickListener {
            (activity as PageControl).pushFragment(EnableWifiFrag().apply {
                // Forwards this page's arguments unchanged: product, SSID and password.
                arguments = this@DirectWiFiFrag.arguments
            })
        }

        view.installTutorial_instruction.setupInstructions(*arrayOf(getString(R.string.leave_the_app),
                getString(R.string.go_to_your_phones_wifi_settings),
                getString(R.string.connect_to_evrolor_xxx)))
    }

    // The next control is only shown while the phone is joined to the camera's own network
    private fun updateControlEnd() {
        if (isEvrolor(getCurrentSsid())) {
            // The safe calls make this a no-op when the fragment has no view.
            view?.findViewById<View>(R.id.titleBar_controlEnd)?.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the control but keeps its space in the title bar layout.
            view?.findViewById<View>(R.id.titleBar_controlEnd)?.visibility = View.INVISIBLE
        }
    }

    private fun getCurrentSsid(): String {
        return try {
            // An empty string stands for "not on Wi-Fi or lookup failed", and isEvrolor then
            // returns false.
            if (NetworkUtil.isWifiConnected(context)) {
                val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                wifiManager?.connectionInfo?.ssid ?: ""
            } else {
                ""
            }
        }
        catch (e: Exception) {
            // Any failure, such as a missing context or Wi-Fi service, ends up as the empty
            // string.
            e.printStackTrace()
            ""
        }
    }

    override fun onPause() {
        super.onPause()
        // Without this, the loop would keep polling and touching views after the page leaves the
        // foreground.
        handler.removeCallbacks(pendingRunnable)
    }

    // Re-checks the connected network every second while the page is visible
    override fun onResume() {
        super.onResume()
        pendingRunnable = Runnable {
            updateControlEnd()
            // Reposts itself from the field, which holds this same instance, so the check repeats
            // every 1000 ms until removed.
            handler.postDelayed(pendingRunnable, 1000)
        }
        handler.postDelayed(pendingRunnable, 1000)
    }

    private fun isEvrolor(ssid: String): Boolean {
        // Matches anywhere in the name, so the quoted form "\"Evrolor-1234\"" also counts.
        return ssid.lowercase().contains("evrolor-")
    }
}
