package eu.evrolor.cerebro.install.onkyo.qrscan2

import android.content.Context
import android.graphics.drawable.Drawable
import common.util.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallEvent
import eu.securecam.cerebro.R

/**
 * Picks the scan tutorial image for the product; any product not listed falls back to the AR1
 * image.
 */
class QrIconProvider(private val context: Context, private val product: InstallEvent.Product) :
    IntentProvider<Drawable> {
    override fun provide(): Drawable {
        return when (product) {
            InstallEvent.Product.AR1 -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
            }
            InstallEvent.Product.AR2 -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar2)
            }
            InstallEvent.Product.AR3 -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar3)
            }
            // AR3S and AR5s share one image.
            InstallEvent.Product.AR3S,
            InstallEvent.Product.AR5s -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar3s)
            }
            InstallEvent.Product.ISENSOR -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_koova)
            }
            InstallEvent.Product.ICAMHD -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_fairy)
            }
            InstallEvent.Product.ICAMPRO -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_icampro)
            }
            else -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
            }
        }
    }
}
