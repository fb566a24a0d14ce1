package eu.evrolor.cerebro.push.fire

import android.content.Context
import app.grant.ServiceGrant
import com.evrolor.icam.util.CameraRegistry

/**
 * While the camera's grant holds the fire bit the trial is running, so the notice tells of its
 * start; without it the trial has ended. Null for an unknown camera.
 */
class FireTrialContentFactory(private val context: Context, private val pushData: Map<String, String?>) {
    fun create(): FireTrialContent? {
        val camera = CameraRegistry.getInstance().getCamera(pushData["device_id"]) ?: return null
        val fire = camera.functionServiceGrant and (1 shl ServiceGrant.SERVICE_GRANT_FIRE_BIT.value) != 0
        return if (fire) FireTrialStartContent(context, pushData) else FireTrialExpireContent(context, pushData)
    }
}
