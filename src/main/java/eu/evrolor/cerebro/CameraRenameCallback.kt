/*
 * Handles the camera's reply to a rename: failure shows the response code through BitmapLoader,
 * and success stores the new name on the camera.
 */
package eu.evrolor.cerebro

import com.evrolor.icam.util.BitmapLoader
import eu.evrolor.cerebro.setting.CameraConnector

class CameraRenameCallback internal constructor(private val action: RenameCameraAction, private val newName: String) : CameraConnector.ConnectResultListener() {

    override fun onError(responseCode: Int) {
        BitmapLoader.showError(action.fragment.activity, responseCode, "")
    }

    override fun onSuccess() {
        // The name is stored before the activity check, so it updates even after the fragment
        // detaches.
        action.icam.fullname = newName
        val act = action.fragment.activity ?: return
        act.runOnUiThread(NoOpRunnable)
    }
}
