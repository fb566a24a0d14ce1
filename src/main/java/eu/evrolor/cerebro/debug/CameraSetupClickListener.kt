/*
 * On click, prepares a CameraConnector for the bound camera's id, then runs CameraSetupRunnable on
 * a new thread.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraRegistry.Camera
import eu.evrolor.cerebro.setting.CameraConnector

class CameraSetupClickListener(val activity: DebugActivity, val camera: Camera) : View.OnClickListener {
    override fun onClick(view: View) {
        val camConfig = CameraConnector(activity, camera.getId())
        // prepare() runs on the click thread and finishes before the worker thread starts.
        camConfig.prepare()
        val runnable = CameraSetupRunnable(this, camConfig)
        Thread(runnable).start()
    }
}
