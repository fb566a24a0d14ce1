/*
 * Opens the trial page in a Custom Tab for the current camera, passing its id and a SHA-256 hex
 * digest of its uuid as query parameters.
 */
package eu.evrolor.cerebro.noonlight

import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.DeviceUtils

class FreeTrialClickListener(private val fragment: NoonlightPromotionFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val camera = CameraRegistry.getInstance().currentCamera
        // Resulting shape: trialUrl?orderId=free&amid=<id>&uuid=<digest>. Either !! throws when no
        // camera is current.
        val url = NoonlightConfig.trialUrl + "?orderId=free&amid=" + camera!!.id + "&uuid=" + DeviceUtils.sha256Hex(CameraRegistry.getInstance().currentCamera!!.uuid)
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(fragment.activity!!, Uri.parse(url))
    }
}
