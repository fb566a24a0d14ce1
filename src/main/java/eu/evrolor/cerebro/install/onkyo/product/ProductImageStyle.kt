package eu.evrolor.cerebro.install.onkyo.product

import eu.evrolor.cerebro.component.imageselector.ImageSelector

/** Product pictures sit with a margin around them. */
object ProductImageStyle : ImageSelector.ImageStyle {
    override fun getPaddingDp(): Int = 16
}
