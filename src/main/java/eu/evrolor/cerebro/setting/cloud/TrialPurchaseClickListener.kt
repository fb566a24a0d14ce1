/*
 * Same store link as SignUpClickListener, but owned by TrialState: it opens the store page for the
 * camera, with the given plan, in a Custom Tab.
 */
package eu.evrolor.cerebro.setting.cloud

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import eu.securecam.cerebro.BuildConfig

internal class TrialPurchaseClickListener(private val owner: TrialState,
                                         private val plan: Any): View.OnClickListener {
    override fun onClick(view: View) {
        // The store page depends on the build flavor
        val internetUrl = if (BuildConfig.FLAVOR.contains("evrolor") || BuildConfig.FLAVOR.contains("secureCam"))
            "https://buy.site.example/store/index247.php?amid=" else
            "https://live.site-eu.example/store/indexsoteria.php?amid="
        // For example, a flavor containing secureCam with id A1 and plan P gives the first store
        // host followed by A1&plan=P; other flavors use the second host.
        val url = "$internetUrl${owner.fragment.iCamId}&plan=$plan"
        val customTabsIntent =
            androidx.browser.customtabs.CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(owner.fragment.requireContext(), Uri.parse(url))
    }
}
