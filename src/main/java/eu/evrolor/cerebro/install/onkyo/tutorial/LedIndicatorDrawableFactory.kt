/*
 * Maps the install product given at construction to the picture shown as the LED indicator on the
 * tutorial screen, loading it from the context's resources each time provide() is called. Products
 * without their own branch fall back to the AR1 picture.
 */
package eu.evrolor.cerebro.install.onkyo.tutorial

import android.content.Context
import android.graphics.drawable.Drawable
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class LedIndicatorDrawableFactory(private val context: Context, private val product: InstallProduct) : IntentProvider<Drawable> {

    override fun provide(): Drawable {
        return when (product) {
            // AR2 is shown with the ar2s picture, as there is no separate ar2 branch.
            InstallProduct.AR2 -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar2s)
            }
            InstallProduct.AR3 -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar3)
            }
            // AR3S and AR5s share one picture.
            InstallProduct.AR3S, InstallProduct.AR5s -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar3s)
            }
            InstallProduct.AR4 -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar4)
            }
            InstallProduct.ICAMHD -> {
                context.resources.getDrawable(R.drawable.led_indicator_fairy)
            }

            InstallProduct.ICAMPRO -> {
                context.resources.getDrawable(R.drawable.led_indicator_icampro)
            }

            InstallProduct.ISENSOR -> {
                context.resources.getDrawable(R.drawable.led_indicator_koova)
            }

            InstallProduct.AR1 -> {
                context.resources.getDrawable(R.drawable.led_indicator_ar1)
            }

            else -> {
                // Any other InstallProduct value gets the AR1 picture, so provide() never fails
                // for lack of a mapping.
                context.resources.getDrawable(R.drawable.led_indicator_ar1)
            }
        }
    }
}
