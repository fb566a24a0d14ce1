package eu.evrolor.cerebro.install.onkyo.tutorial

import android.content.Context
import android.graphics.drawable.Drawable
import common.util.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallEvent
import eu.securecam.cerebro.R

/**
 * Maps each product to its LED indicator drawable.
 */
class LedIndicatorDrawableFactory(private val context: Context, private val product: InstallEvent.Product) : IntentProvider<Drawable> {

    override fun create(): Drawable {
        return when (product) {
            InstallEvent.Product.AR2 -> {
                // AR2 uses the ar2s drawable.
                context.resources.getDrawable(R.drawable.led_indicator_ar2s)
            }
            InstallEvent.Product.AR3 -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar3)
            }
            // AR3S and AR5s share one drawable.
            InstallEvent.Product.AR3S, InstallEvent.Product.AR5s -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar3s)
            }
            InstallEvent.Product.AR4 -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar4)
            }
            InstallEvent.Product.ICAMHD -> {
                context.resources.getDrawable(R.drawable.led_indicator_fairy)
            }

            InstallEvent.Product.ICAMPRO -> {
                context.resources.getDrawable(R.drawable.led_indicator_icampro)
            }

            InstallEvent.Product.ISENSOR -> {
                context.resources.getDrawable(R.drawable.led_indicator_koova)
            }

            InstallEvent.Product.AR1 -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar1)
            }

            else -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar1)
            }
        }
    }
}
