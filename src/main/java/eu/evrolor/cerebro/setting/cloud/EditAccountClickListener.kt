/*
 * Opens the trial page in edit mode, in a Custom Tab, for the camera of the owning TrialState.
 */
package eu.evrolor.cerebro.setting.cloud

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import eu.evrolor.cerebro.noonlight.NoonlightConfig

internal class EditAccountClickListener(private val owner: TrialState): View.OnClickListener {
    override fun onClick(v: View?) {
        // Builds the query on NoonlightConfig.trialUrl; for example, id X and hash H give
        // ?orderId=free&amid=X&uuid=H&guardType=1&action=edit, the trial signup form plus
        // action=edit.
        val uri =
                StringBuilder(NoonlightConfig.trialUrl + "?orderId=free&amid=").apply {
                    append(owner.fragment.iCamId)
                    append("&uuid=")
                    append(owner.fragment.sha256Uuid)
                    append("&guardType=1&action=edit")
                }.toString()
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(owner.fragment.requireContext(), Uri.parse(uri))
    }
}
