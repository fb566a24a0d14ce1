/*
 * Adds eleven cameras with random models and random identifiers to the CameraRegistry, each set
 * online with fixed firmware, hardware, password and background values.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import com.evrolor.icam.util.CameraRegistry
import app.device.DeviceModel
import common.camera.core.state.ConnectionState
import eu.evrolor.cerebro.setting.BackgroundType
import java.util.UUID
import kotlin.math.abs
import kotlin.random.Random

object RandomCamCreateClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // 0..10 is inclusive, so the loop runs eleven times.
        for (x in 0..10) {
            val models = DeviceModel.values()
            // The index is taken modulo size - 1, so the last model (EMPTY) is never picked.
            val model = models[abs(Random.nextInt()) % (models.size - 1)]

            val camera = CameraRegistry.getInstance().addCamera(
                    model.modelCode, UUID.randomUUID().toString().slice(0..8), UUID.randomUUID().toString().slice(0..11), UUID.randomUUID().toString(), "")
            camera!!.setFirmwareVersion("v0.0.0")
            camera.setHardwareVersion(0)
            camera.setPassword("")
            camera.setViewer(false)
            camera.setSubmodelId("")
            camera.setStatus(ConnectionState.ONLINE.code)
            camera.setCustomizedAvatar(0)
            camera.setBackgroundType(BackgroundType.LIVE.value)
        }
    }
}
