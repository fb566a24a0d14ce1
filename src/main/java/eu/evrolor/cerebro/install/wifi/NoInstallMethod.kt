package eu.evrolor.cerebro.install.wifi

import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.install.onkyo.product.ProductSelectionFragment

/** A product with no install method here: its page is the product choice again. */
class NoInstallMethod : InstallMethod {
    override fun name(): String = ""
    override fun createFragment(): Fragment = ProductSelectionFragment()
}
