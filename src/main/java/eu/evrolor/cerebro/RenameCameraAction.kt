/*
 * Called with the name entered in the rename dialog. Each call opens a new CameraConnector for the
 * camera, registers the rename with a CameraRenameCallback, then starts the connector.
 */
package eu.evrolor.cerebro

import com.evrolor.icam.util.CameraRegistry.Camera
import eu.evrolor.cerebro.setting.CameraConnector

internal class RenameCameraAction(val fragment: AccountCameraNameFrag, val icam: Camera) : (String) -> Unit {
    override fun invoke(newName: String) {
        rename(newName)
    }

    fun rename(newName: String) {
        val conn = CameraConnector(fragment.context, icam.id)
        conn.rename(newName, CameraRenameCallback(this, newName))
        conn.start()
    }
}
