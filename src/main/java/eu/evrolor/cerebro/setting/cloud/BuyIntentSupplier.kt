/*
 * Builds an ACTION_VIEW intent for the cloud store page of one camera, which it looks up by mAmid
 * in CameraRegistry; the caller launches the returned intent.
 */
package eu.evrolor.cerebro.setting.cloud

import android.content.Intent
import android.net.Uri
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.setting.CloudPlan
import eu.evrolor.cerebro.setting.config.ServiceGrant

class BuyIntentSupplier(private val mAmid: String, private val mGoogleDriveAccount: String,
                           private val withPlan: Boolean): common.provider.IntentProvider<Intent> {
    override fun provide(): Intent {
        val camera = CameraRegistry.getInstance().getCamera(mAmid)
        // Falls back to CloudPlan._0Day when the camera isn't registered or has no plan.
        val plan = camera?.aCloudPlan ?: CloudPlan._0Day
        var url = "https://buy.site.example/store/indexcloud.php?amid=$mAmid" +
                "&email=$mGoogleDriveAccount"
        if (withPlan) url += "&plan=$plan"

        // For the iBabi service grant the whole store URL is replaced, so amid, email and plan are
        // all dropped.
        if (ServiceGrant().isIBabiService) {
            url = "https://www.site.example/ibabi-mobileview"
        }
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
}
