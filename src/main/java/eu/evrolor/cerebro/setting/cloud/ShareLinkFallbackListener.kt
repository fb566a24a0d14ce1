/*
 * Opens the URL stored in NoonlightConfig.amidLabels for the NotActivatedState's camera, or shows
 * a short error toast when there is no entry.
 */
package eu.evrolor.cerebro.setting.cloud

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import eu.evrolor.cerebro.noonlight.NoonlightConfig
import eu.securecam.cerebro.R

internal class ShareLinkFallbackListener(private val parent: NotActivatedState) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The map is keyed by fragment.iCamId, and this containsKey check comes before the cast
        // below.
        if (!NoonlightConfig.amidLabels.containsKey(parent.fragment.iCamId)) {
            Toast.makeText(parent.fragment.requireContext(),
                parent.fragment.getString(R.string.acloud_share_errcode_unexpected), Toast.LENGTH_SHORT).show()
        } else {
            // The cast throws if the stored value isn't a String, including a null stored under
            // the key.
            val url = NoonlightConfig.amidLabels.get(parent.fragment.iCamId) as String
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(parent.fragment.requireContext(), Uri.parse(url))
        }
    }
}
