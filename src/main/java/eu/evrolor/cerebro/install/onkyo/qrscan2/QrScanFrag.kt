/*
 * Shows a page telling the user that the app will display a QR code to hold in front of the
 * camera, with an icon that matches the product. The page reads the product, install method, SSID
 * and password from its arguments. Next pushes QrResultFrag with those four values plus a fresh
 * random token. The bottom line pushes EnableWifiFrag with the same four values and no token.
 */
package eu.evrolor.cerebro.install.onkyo.qrscan2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.DeviceUtils
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.directwifi.EnableWifiFrag
import eu.securecam.cerebro.R
import kotlinx.android.synthetic.main.fragment_install_turoaial_template.view.*

class QrScanFrag : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product argument is a precondition: the cast is to a non-null type.
        val installProduct = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct
        val installMethod = arguments?.getString("ARG_INSTALLATION_METHOD")?:""
        // Both a missing key and a null value end up as the empty string, and the same holds for
        // the password.
        val ssid = arguments?.getString("ARG_SSID", "")?:""
        val password = arguments?.getString("ARG_PASSWORD", "")?:""

        view.installTutorial_titleBar.setTitle(getString(R.string.scan_qr_code))
        view.installTutorial_titleBar.setUpBackButton {
            activity!!.onBackPressed()
        }
        view.installTutorial_titleBar.setUpNextButton {

            (activity as PageControl).pushFragment(QrResultFrag().apply {
                arguments =Bundle().apply {
                    putSerializable("ARG_PRODUCT_ENUM", installProduct)
                    putString("ARG_INSTALLATION_METHOD", installMethod)
                    putString("ARG_SSID", ssid)
                    putString("ARG_PASSWORD", password)
                    // A new 8-character token is made on each press, so going back and pressing
                    // Next again gives a different token.
                    putString("ARG_RAND_TOKEN", DeviceUtils.randomAlphanumeric(8))
                }
            })
        }

        view.installTutorial_description.setText(R.string.the_app_will_display_a_qr_code_hold_the_camera_about_4_inch)
        // The drawable is loaded through the image view's own context.
        val context = view.installTutorial_image.context
        val iconProvider = QrIconProvider(context, installProduct ?: InstallProduct.AR3S)
        view.installTutorial_image.setImageDrawable(iconProvider.provide())

        view.powerUp_bottomLine.setOnClickListener {
            // Unlike Next, this pushes from inside apply, once the arguments are set.
            EnableWifiFrag().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_PRODUCT_ENUM", installProduct)
                    putString("ARG_INSTALLATION_METHOD", installMethod)
                    putString("ARG_SSID", ssid)
                    putString("ARG_PASSWORD", password)
                }
                (requireActivity() as PageControl).pushFragment(this)
            }
        }
    }
}
