package eu.evrolor.cerebro.install.onkyo.setup

import android.content.Context
import android.graphics.drawable.Drawable
import common.util.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallEvent
import eu.securecam.cerebro.R

/**
 * Maps each product to its power-up illustration.
 */
class PowerUpDrawableProvider(private val context: Context,
                              private val product: InstallEvent.Product) : IntentProvider<Drawable> {
    override fun provide(): Drawable {
        // Products with no case of their own get the AR1 image from the else branch.
        return when (product) {
            InstallEvent.Product.AR3 -> context.resources.getDrawable(R.drawable.power_up_ar3)
            InstallEvent.Product.AR3S -> context.resources.getDrawable(R.drawable.power_up_ar3s)
            InstallEvent.Product.AR4 -> context.resources.getDrawable(R.drawable.power_up_ar4)
            // AR2 uses the ar2s image.
            InstallEvent.Product.AR2 -> context.resources.getDrawable(R.drawable.power_up_ar2s)
            // AR5s reuses the AR3S image.
            InstallEvent.Product.AR5s -> context.resources.getDrawable(R.drawable.power_up_ar3s)
            InstallEvent.Product.ICAMPRO -> context.resources.getDrawable(R.drawable.power_up_icampro)
            InstallEvent.Product.ICAMHD -> context.resources.getDrawable(R.drawable.power_up_fairy)
            InstallEvent.Product.ISENSOR -> context.resources.getDrawable(R.drawable.power_up_koova)
            InstallEvent.Product.AR1 -> context.resources.getDrawable(R.drawable.power_up_ar1)
            else -> context.resources.getDrawable(R.drawable.power_up_ar1)
        }
    }
}
