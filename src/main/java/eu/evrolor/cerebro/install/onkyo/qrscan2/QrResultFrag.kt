/*
 * All input comes from the fragment arguments read in onViewCreated, where the QR image is also
 * built. A CameraDiscovery runs only between onResume and onPause and configures the camera it
 * reports with the stored network.
 */
package eu.evrolor.cerebro.install.onkyo.qrscan2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.evrolor.cerebro.install.CameraDiscovery
import eu.evrolor.cerebro.install.QrCodeImage
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.ConnectionPage
import eu.securecam.cerebro.R

/**
 * Shows the home Wi-Fi and a token as a QR code for the camera to read, then finds the camera on
 * the home network and configures it.
 */
class QrResultFrag : ConnectionPage() {
    private var discovery: CameraDiscovery? = null
    private var ssid = ""
    private var password = ""

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments, and a missing ARG_PRODUCT_ENUM
        // fails the cast to a non-null product; missing strings become empty.
        val args = requireArguments()
        product = args.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct
        ssid = args.getString("ARG_SSID") ?: ""
        password = args.getString("ARG_PASSWORD") ?: ""
        // The token comes from the arguments, so a recreated page draws the same QR code.
        val payload = QrPayloadProvider(ssid, password, args.getString("ARG_RAND_TOKEN") ?: "").provide()
        // Replaces the setting-up text that ConnectionPage put in this view.
        view.findViewById<TextView>(R.id.installTutorial_description)
            .setText(R.string.the_app_will_display_a_qr_code_hold_the_camera_about_4_inch)
        view.findViewById<ImageView>(R.id.installTutorial_image).setImageBitmap(QrCodeImage.encode(payload, 512))
    }

    override fun onResume() {
        super.onResume()
        discovery = CameraDiscovery(requireContext()) { configure(it, ssid, password, false, false, false) }
            .apply { start() }
    }

    override fun onPause() {
        super.onPause()
        discovery?.stop()
    }
}
