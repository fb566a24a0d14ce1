/*
 * Builds the fixed list of seven product tiles for the product selection screen. Each tile shares
 * the same Context and PageControl, so a click on any of them pushes the next setup page through
 * the same host.
 */
package eu.evrolor.cerebro.install.onkyo.product

import android.content.Context
import common.provider.IntentProvider
import eu.evrolor.cerebro.component.imageselector.ImageSelector
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl

class ProductListSupplier(
    private val context: Context,
    private val pageControl: PageControl
) : IntentProvider<List<ImageSelector.ImageSelectorItem>> {
    override fun provide(): List<ImageSelector.ImageSelectorItem> {
        // setUpImages receives the tiles in this order. ICAMPRO comes first and has no case of its
        // own in ProductImageIdSupplier, so its picture comes from the fallback branch there.
        return listOf(
            ProductImageSelectorItem(context, InstallProduct.ICAMPRO, pageControl),
            ProductImageSelectorItem(context, InstallProduct.AR2, pageControl),
            ProductImageSelectorItem(context, InstallProduct.ICAMHD, pageControl),
            ProductImageSelectorItem(context, InstallProduct.ISENSOR, pageControl),
            ProductImageSelectorItem(context, InstallProduct.AR3, pageControl),
            ProductImageSelectorItem(context, InstallProduct.AR3S, pageControl),
            ProductImageSelectorItem(context, InstallProduct.AR4, pageControl)
        )
    }
}
