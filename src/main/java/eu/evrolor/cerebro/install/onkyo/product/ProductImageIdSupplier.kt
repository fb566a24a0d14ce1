/*
 * Turns an InstallProduct into the drawable resource id of its product picture. Callers get the id
 * through the IntentProvider provide() call.
 */
package eu.evrolor.cerebro.install.onkyo.product

import androidx.annotation.DrawableRes
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class ProductImageIdSupplier(private val product: InstallProduct) : IntentProvider<Int> {

    @DrawableRes
    override fun provide(): Int {
        // Only listed products get a picture of their own. Any other value, such as ICAMPRO, which
        // ProductListSupplier offers, gets the pure_icampro drawable.
        return when (product) {
            InstallProduct.AR2 -> R.drawable.pure_ar2
            InstallProduct.AR3 -> R.drawable.pure_ar3
            InstallProduct.AR3S -> R.drawable.pure_ar3s
            InstallProduct.AR4 -> R.drawable.pure_ar4
            InstallProduct.ICAMHD -> R.drawable.pure_icamhd
            InstallProduct.ISENSOR -> R.drawable.pure_isensor
            InstallProduct.AR5s -> R.drawable.pure_ar5s
            InstallProduct.AR1 -> R.drawable.pure_ar1
            else -> R.drawable.pure_icampro
        }
    }
}
