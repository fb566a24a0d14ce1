/*
 * Opens the learn-more web page in a Custom Tab on the fragment's host activity when clicked; the
 * fragment must be attached or activity!! throws.
 */
package eu.evrolor.cerebro.guide.onboarding

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent

internal class LearnMoreClickListener(private val fragment: NoonlightGuide0Fragment) : View.OnClickListener {

    override fun onClick(v: View) {
        CustomTabsIntent.Builder().build().launchUrl(fragment.activity!!, Uri.parse("https://www.camera-vendor.example/monitoring"))
    }
}
