/*
 * Opens DriveLoginActivity for the registry's current camera, building the intent from the clicked
 * view's context.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.install.DriveLoginActivity

class DriveLoginClickListener(private val activity: DebugActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = view.context
        val camera = CameraRegistry.getInstance().currentCamera
        // The !! throws NullPointerException when no camera is current.
        activity.startActivity(DriveLoginActivity.createIntent(context, camera!!.id))
    }
}
