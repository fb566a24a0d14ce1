/*
 * Defines one product tile for ImageSelector. Its picture comes from ProductImageIdSupplier, and
 * clicking it pushes PowerUpFragment through PageControl with the product attached.
 */
package eu.evrolor.cerebro.install.onkyo.product

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import eu.evrolor.cerebro.component.imageselector.ImageSelector
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.setup.PowerUpFragment

class ProductImageSelectorItem(
    context: Context,
    private val product: InstallProduct,
    private val pageControl: PageControl
) : ImageSelector.ImageSelectorItem {

    /**
     * The drawable spec is built once, when the item is constructed. Every getDrawable call then
     * reads from that same spec.
     */
    private val imageSpec: ImageSelector.ImageSelectorItemSpec =
        ImageSelector.ImageSelectorItemSpec(context, ProductImageIdSupplier(product).provide(), ProductImageStyle)

    override fun onClick() {
        pageControl.pushFragment(
            PowerUpFragment().apply {
                // Later setup fragments read the product back under this key; SearchDeviceFragment
                // uses the same "ARG_PRODUCT_ENUM" string. The key must stay identical in both
                // places.
                arguments = Bundle().apply { putSerializable("ARG_PRODUCT_ENUM", product) }
            }
        )
    }

    override fun getDrawable(): Drawable {
        return imageSpec.getDrawable()
    }

}
