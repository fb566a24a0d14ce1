package eu.evrolor.cerebro.install.wifi

import android.os.Bundle
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.method.MethodSelectionFragment

/** A product with no install method of its own: the user picks Wi-Fi or Ethernet. */
class NoInstallMethod(private val product: InstallProduct) : InstallMethod {
    override fun name(): String = ""

    override fun createFragment(): Fragment = MethodSelectionFragment().apply {
        arguments = Bundle().apply { putSerializable("ARG_PRODUCT_ENUM", product) }
    }
}
