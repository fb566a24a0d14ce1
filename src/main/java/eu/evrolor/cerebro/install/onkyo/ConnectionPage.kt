/*
 * Subclasses set product and call configure once they have the camera's info. CameraSetup then
 * answers through onSetupDone or onSetupFailed. Both callbacks cast the host activity to
 * PageControl, so the host must implement it.
 */
package eu.evrolor.cerebro.install.onkyo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.CameraSetup
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.complete.WelcomeFragment
import eu.evrolor.cerebro.install.wifi.InstallErrorDialog
import eu.evrolor.cerebro.install.wifi.InstallMethodsProvider
import org.json.JSONObject
import eu.securecam.cerebro.R

/**
 * The connecting page shared by the Wi-Fi, QR and Ethernet methods: it configures the camera and
 * then welcomes it; when that fails it offers the product's other install methods.
 */
abstract class ConnectionPage : Fragment(), CameraSetup.Listener {
    /**
     * This is the default until a subclass sets the product, which is passed to the welcome page
     * and to the error dialog's method list.
     */
    protected var product: InstallProduct = InstallProduct.AR3S

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated unattached, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar).apply {
            setTitle(getString(R.string.camera_setup))
            // Back goes through the activity's onBackPressed rather than popping a page here.
            setUpBackButton { activity?.onBackPressed() }
        }
        view.findViewById<TextView>(R.id.installTutorial_description).setText(R.string.install_setting_up)
        view.findViewById<ImageView>(R.id.installTutorial_image).setImageResource(R.drawable.icon_wifi_half_camera)
        view.findViewById<View>(R.id.powerUp_bottomLine).visibility = View.GONE
    }

    protected fun configure(info: JSONObject, ssid: String, password: String, wps: Boolean, ap: Boolean, ethernet: Boolean) {
        // requireContext throws when the fragment is detached, so this must be called while it is
        // attached, for example from onResume.
        CameraSetup(requireContext()).configure(info, ssid, password, wps, ap, ethernet, this)
    }

    override fun onSetupDone(camera: CameraRegistry.Camera) {
        // Returns when the fragment has been removed in the meantime. Otherwise replaceFragment
        // makes the welcome page the first page, so Back cannot return to the setup.
        if (!isAdded) return
        (activity as PageControl).replaceFragment(WelcomeFragment().apply {
            arguments = Bundle().apply { putSerializable("ARG_PRODUCT_ENUM", product) }
        })
    }

    override fun onSetupFailed(errorCode: Int) {
        if (!isAdded) return
        // The dialog lists the product's install methods and opens the one picked through the
        // host's PageControl.
        InstallErrorDialog(requireContext(), InstallMethodsProvider(requireContext(), product),
            activity as PageControl).showErrorDialog()
    }
}
