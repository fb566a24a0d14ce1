/*
 * One shared listener that writes a switch's checked state into the show-resolution setting of
 * whichever camera is current when it is toggled.
 */
package eu.evrolor.cerebro.setting.liveview

import android.widget.CompoundButton
import com.evrolor.icam.util.CameraRegistry

internal object ShowResolutionListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val camera = CameraRegistry.getInstance().getCurrentCamera()
        camera.setShowResolution(isChecked)
    }
}
