/*
 * Click handler that opens a fixed blog guideline page in a Custom Tab, using the fragment's
 * context at click time.
 */
package eu.evrolor.cerebro.setting.cloud

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent

internal class BlogLinkClickListener(private val fragment: CloudFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        // requireContext throws if the fragment is detached when the click arrives.
        customTabsIntent.launchUrl(fragment.requireContext(), Uri.parse("https://www.site.example/blog/general-guideline"))
    }
}
