package eu.evrolor.cerebro.install.onkyo.tutorial

import android.content.Context
import androidx.fragment.app.Fragment
import common.util.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallEvent
import eu.evrolor.cerebro.install.wifi.InstallFragmentProvider

/**
 * Delegates to InstallFragmentProvider, so the next page depends only on the product.
 */
class TutorialFragmentFactory(private val context: Context, private val product: InstallEvent.Product) : IntentProvider<Fragment> {

    override fun create(): Fragment {
        return InstallFragmentProvider(context, product).create()
    }
}
