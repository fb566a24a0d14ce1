/*
 * An InstallMethod that labels itself with the direct-Wi-Fi string and opens a TutorialFragment,
 * passing the product and this class's name as fragment arguments.
 */
package eu.evrolor.cerebro.install.wifi

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.setup2.TutorialFragment
import eu.securecam.cerebro.R

class DirectWifiMethod(private val context: Context, private val product: InstallProduct) : InstallMethod {
  override fun name(): String {
    return context.getString(R.string.try_direct_wifi)
  }

  override fun createFragment(): Fragment {
    val fragment = TutorialFragment()
    val bundle = Bundle()
    bundle.putSerializable("ARG_PRODUCT_ENUM", product)
    // The canonical class name tells the shared TutorialFragment which method started it, since
    // QrCodeMethod opens the same fragment type.
    bundle.putString("ARG_INSTALLATION_METHOD", DirectWifiMethod::class.java.canonicalName)
    fragment.arguments = bundle
    return fragment
  }

}
