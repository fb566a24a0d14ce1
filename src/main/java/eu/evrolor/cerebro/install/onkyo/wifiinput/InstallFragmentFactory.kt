/*
 * Builds the install fragment that receives the chosen Wi-Fi details. It returns the QR-scan
 * screen when methodName equals QrCodeMethod's canonical class name, and the direct Wi-Fi screen
 * otherwise. Both get the product and the method in a new arguments bundle, which
 * JoinClickListener later extends with the SSID and password.
 */
package eu.evrolor.cerebro.install.onkyo.wifiinput

import android.os.Bundle
import androidx.fragment.app.Fragment
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.directwifi.DirectWiFiFrag
import eu.evrolor.cerebro.install.onkyo.qrscan2.QrScanFrag
import eu.evrolor.cerebro.install.wifi.QrCodeMethod

class InstallFragmentFactory(private val product: InstallProduct,
                             private val methodName: String) : IntentProvider<Fragment> {
    override fun provide(): Fragment {
        val fragment = if (methodName == QrCodeMethod::class.java.canonicalName) {
            QrScanFrag()
        } else {
            DirectWiFiFrag()
        }

        fragment.arguments = Bundle().apply {
            putSerializable("ARG_PRODUCT_ENUM", product)
            putString("ARG_INSTALLATION_METHOD", methodName)
        }

        return fragment
    }
}
