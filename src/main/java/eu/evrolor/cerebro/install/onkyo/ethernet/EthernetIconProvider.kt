/*
 * Picks the Ethernet setup illustration for a product from the given context's resources: AR4 gets
 * its own drawable, and every other InstallProduct value falls through to the AR3S image.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet

import android.content.Context
import android.graphics.drawable.Drawable
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class EthernetIconProvider(
    private val context: Context,
    private val product: InstallProduct
) : IntentProvider<Drawable?> {

    override fun provide(): Drawable {
        return when (product) {
            InstallProduct.AR4 -> context.resources.getDrawable(R.drawable.icon_ethernet_setup_ar4)
            else -> context.resources.getDrawable(R.drawable.icon_ethernet_setup_ar3s)
        }
    }
}
