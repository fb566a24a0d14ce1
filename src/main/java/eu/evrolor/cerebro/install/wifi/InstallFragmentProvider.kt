/*
 * Chooses the first install screen for a product.
 */
package eu.evrolor.cerebro.install.wifi

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.method.MethodSelectionFragment

class InstallFragmentProvider(
    private val context: Context,
    private val product: InstallProduct
) : IntentProvider<Fragment> {
  override fun provide(): Fragment {
    // AR3S goes to a method-selection screen; every other product opens the first method that
    // InstallMethodsProvider lists.
    when (product) {
      InstallProduct.AR3S -> {
        val fragment = MethodSelectionFragment()
        val bundle = Bundle()
        bundle.putSerializable("ARG_PRODUCT_ENUM", product)
        fragment.arguments = bundle
        return fragment
      }
      else -> {
        val methods = InstallMethodsProvider(context, product).provide()
        // Every branch of InstallMethodsProvider returns at least one entry, so index 0 exists.
        // For example, ICAMHD gives QrCodeMethod, AR4 gives EthernetMethod, and an unlisted
        // product gives NoInstallMethod.
        val method = methods[0]
        return method.createFragment()
      }
    }
  }
}
