/*
 * Maps each product to the ordered install methods it supports.
 */
package eu.evrolor.cerebro.install.wifi

import android.content.Context
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct

class InstallMethodsProvider(private val context: Context, private val product: InstallProduct) : IntentProvider<Array<InstallMethod>> {
  override fun provide(): Array<InstallMethod> {
    // Order matters, because InstallFragmentProvider opens entry 0 and the error dialog lists them
    // in this order. AR1, AR2, ICAMPRO, AR3 and AR5s start with direct Wi-Fi and fall back to QR
    // code. ICAMHD and ISENSOR offer only QR code, AR3S puts ethernet first, and AR4 offers only
    // ethernet.
    return when (product) {
      InstallProduct.AR1, InstallProduct.AR2, InstallProduct.ICAMPRO -> {
        arrayOf(DirectWifiMethod(context, product), QrCodeMethod(context, product))
      }
      InstallProduct.ICAMHD, InstallProduct.ISENSOR -> {
        arrayOf(QrCodeMethod(context, product))
      }
      InstallProduct.AR3, InstallProduct.AR5s -> {
        arrayOf(DirectWifiMethod(context, product), QrCodeMethod(context, product))
      }
      InstallProduct.AR3S -> {
        arrayOf(
          EthernetMethod(context, product),
          DirectWifiMethod(context, product),
          QrCodeMethod(context, product)
        )
      }
      InstallProduct.AR4 -> {
        arrayOf(EthernetMethod(context, product))
      }
      else -> {
        // Products not listed above still get a one-element array, so callers never receive an
        // empty result.
        arrayOf(NoInstallMethod(product))
      }
    }
  }

}
