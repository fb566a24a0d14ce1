/*
 * Opens a fixed monitoring page in a Custom Tab from the hosting activity. The !! throws if the
 * fragment has no activity.
 */
package eu.evrolor.cerebro.noonlight

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent

class MonitoringLinkClickListener(private val fragment: NoonlightPromotionFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val tabsIntent = CustomTabsIntent.Builder().build()
        tabsIntent.launchUrl(fragment.activity!!, Uri.parse("https://www.vendor.example/monitoring"))
    }
}
