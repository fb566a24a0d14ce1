/*
 * Picks the power-up picture for an install product and loads it from the context's resources each
 * time provide is called. Some products share a picture: AR5s shows the AR3S image, and AR1 and
 * any product not listed fall back to the AR1 image.
 */
package eu.evrolor.cerebro.install.onkyo.setup

import android.content.Context
import android.graphics.drawable.Drawable
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class PowerUpDrawableProvider(private val context: Context,
                              private val product: InstallProduct) : IntentProvider<Drawable> {
    /**
     * Nothing is cached, so each call does a new resource lookup for the product given at
     * construction.
     */
    override fun provide(): Drawable {
        return when (product) {
            InstallProduct.AR3 -> context.resources.getDrawable(R.drawable.power_up_ar3)
            InstallProduct.AR3S -> context.resources.getDrawable(R.drawable.power_up_ar3s)
            InstallProduct.AR4 -> context.resources.getDrawable(R.drawable.power_up_ar4)
            InstallProduct.AR2 -> context.resources.getDrawable(R.drawable.power_up_ar2s)
            InstallProduct.AR5s -> context.resources.getDrawable(R.drawable.power_up_ar3s)
            InstallProduct.ICAMPRO -> context.resources.getDrawable(R.drawable.power_up_icampro)
            InstallProduct.ICAMHD -> context.resources.getDrawable(R.drawable.power_up_fairy)
            InstallProduct.ISENSOR -> context.resources.getDrawable(R.drawable.power_up_koova)
            InstallProduct.AR1 -> context.resources.getDrawable(R.drawable.power_up_ar1)
            else -> context.resources.getDrawable(R.drawable.power_up_ar1)
        }
    }
}
