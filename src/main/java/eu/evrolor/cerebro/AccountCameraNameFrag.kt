/*
 * Shows the current camera's name and lets the user rename it. onViewCreated fills the text view
 * from CameraRegistry and attaches EditNameClickListener, which calls the companion's
 * onNameClicked and so reaches showRenameDialog. The dialog gets a RenameCameraAction that sends
 * the entered name to the camera.
 */
package eu.evrolor.cerebro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.setting.about.RenameDialog
import eu.securecam.cerebro.R
import kotlinx.android.synthetic.main.component_setting_account_camera_edit_name.edit_camera_name

class AccountCameraNameFrag : Fragment() {

    companion object {
        @JvmStatic
        fun onNameClicked(frag: AccountCameraNameFrag) {
            frag.showRenameDialog()
        }
    }

    private fun showRenameDialog() {
        // The camera is looked up again at click time, so the dialog uses whichever camera is
        // current then, not necessarily the one shown when the view was created.
        val cam = CameraRegistry.getInstance().currentCamera
        val dialog = RenameDialog(
            context!!,
            cam.fullname,
            RenameCameraAction(this, cam)
        )
        dialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.component_setting_account_camera_edit_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val editCameraName: TextView = edit_camera_name
        val cam = CameraRegistry.getInstance().currentCamera
        editCameraName.text = cam.fullname
        editCameraName.setOnClickListener(EditNameClickListener(this))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
