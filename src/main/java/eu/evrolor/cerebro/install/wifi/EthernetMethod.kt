/*
 * An InstallMethod that labels itself with the ethernet string and opens an EthernetFragment,
 * passing the product and this class's name under the same argument keys the other methods use.
 */
package eu.evrolor.cerebro.install.wifi

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.ethernet.EthernetFragment
import eu.securecam.cerebro.R

class EthernetMethod(private val context: Context, private val product: InstallProduct) : InstallMethod {
  override fun name(): String {
    return context.getString(R.string.try_ethernet)
  }

  override fun createFragment(): Fragment {
    val fragment = EthernetFragment(
    )
    val bundle = Bundle()
    bundle.putSerializable("ARG_PRODUCT_ENUM", product)
    // The fragment receives the method name under the same key as the tutorial-based methods, so
    // the argument layout is the same for every method.
    bundle.putString("ARG_INSTALLATION_METHOD", EthernetMethod::class.java.canonicalName)
    fragment.arguments = bundle
    return fragment
  }

}
