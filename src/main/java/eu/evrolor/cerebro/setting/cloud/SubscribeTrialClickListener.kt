/*
 * Handles the try button of NotSubscribedState. Cameras whose model is listed in
 * NoonlightConfig.guardAmids get a dialog offering support contact, and all others open the free
 * trial page in a Custom Tab.
 */
package eu.evrolor.cerebro.setting.cloud

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.evrolor.icam.util.BitmapLoader
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.noonlight.NoonlightConfig
import eu.securecam.cerebro.R

internal class SubscribeTrialClickListener(internal val parent: NotSubscribedState) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        val ss = NoonlightConfig.guardAmids

        val camera = CameraRegistry.getInstance().getCamera(parent.fragment.iCamId)
        // Membership is tested on camera.modelId, not on iCamId.
        if (ss.contains(camera.modelId)) {
            // ContactSupportClickListener gets this listener so it can reach the fragment through
            // parent.parent; the close button uses NoOpDialogClickListener.
            BitmapLoader.showDialog(parent.fragment.requireContext(), 0, R.string.account_plan_model_msg,
                    R.string.common_contact_us, ContactSupportClickListener(this), 0, null,
                    R.string.common_close, NoOpDialogClickListener)
        } else {
            // For example, id X and hash H give trialUrl?orderId=free&amid=X&uuid=H&guardType=1;
            // EditAccountClickListener adds action=edit to the same form.
            val uri =
                    StringBuilder(NoonlightConfig.trialUrl + "?orderId=free&amid=").apply {
                        append(parent.fragment.iCamId)
                        append("&uuid=")
                        append(parent.fragment.sha256Uuid)
                        append("&guardType=1")
                    }.toString()
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(parent.fragment.requireContext(), Uri.parse(uri))
        }
    }
}
