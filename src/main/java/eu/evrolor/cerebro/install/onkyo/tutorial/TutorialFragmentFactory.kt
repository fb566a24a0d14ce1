/*
 * Supplies the fragment that follows the tutorial by delegating entirely to
 * InstallFragmentProvider with the same context and product, so the next step is chosen there.
 */
package eu.evrolor.cerebro.install.onkyo.tutorial

import android.content.Context
import androidx.fragment.app.Fragment
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.wifi.InstallFragmentProvider

class TutorialFragmentFactory(private val context: Context, private val product: InstallProduct) : IntentProvider<Fragment> {

    override fun provide(): Fragment {
        return InstallFragmentProvider(context, product).provide()
    }
}
