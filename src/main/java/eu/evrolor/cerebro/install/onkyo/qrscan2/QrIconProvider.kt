/*
 * Picks the drawable for the QR scanning page from the install product. AR3S and AR5s share one
 * icon. Any product without its own case falls back to the AR1 icon. A new lookup goes through the
 * context's resources on every provide call.
 */
package eu.evrolor.cerebro.install.onkyo.qrscan2

import android.content.Context
import android.graphics.drawable.Drawable
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class QrIconProvider(private val context: Context, private val product: InstallProduct) :
    IntentProvider<Drawable> {
    override fun provide(): Drawable {
        return when (product) {
            InstallProduct.AR1 -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
            }
            InstallProduct.AR2 -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar2)
            }
            InstallProduct.AR3 -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar3)
            }
            InstallProduct.AR3S,
            InstallProduct.AR5s -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar3s)
            }
            InstallProduct.ISENSOR -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_koova)
            }
            InstallProduct.ICAMHD -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_fairy)
            }
            InstallProduct.ICAMPRO -> {
                context.resources.getDrawable(R.drawable.icon_qr_scan_icampro)
            }
            else -> {
                // Same image as the AR1 case, so unlisted products look like an AR1.
                context.resources.getDrawable(R.drawable.icon_qr_scan_ar1)
            }
        }
    }
}
