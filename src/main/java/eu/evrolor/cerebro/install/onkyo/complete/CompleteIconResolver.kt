/*
 * Picks the drawable shown on the setup-complete screen for a product that has already been
 * resolved. Most products map straight to one icon. For ICAMPRO, a device object is built from the
 * camera to choose the image, and for ISENSOR the camera's model id is read.
 */
package eu.evrolor.cerebro.install.onkyo.complete

import app.device.Ar1Device
import app.device.DeviceFactory
import app.device.DeviceModel
import common.provider.IntentProvider
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class CompleteIconResolver(private val product: InstallProduct,
                           private val icam: CameraRegistry.Camera
): IntentProvider<Int> {

    override fun provide(): Int {

        return when (product) {
            InstallProduct.AR2 -> R.drawable.icon_setup_complete_ar2s
            InstallProduct.AR3 -> R.drawable.icon_setup_complete_ar3
            InstallProduct.AR4 -> R.drawable.icon_setup_complete_ar4
            InstallProduct.AR5s,
            InstallProduct.AR3S -> R.drawable.icon_setup_complete_ar3s
            // DeviceFactory builds a device for this camera. If that device is an Ar1Device, the
            // ar1 icon is used. Otherwise the safe cast gives null and the elvis operator falls
            // back to the atom2 icon.
            InstallProduct.ICAMPRO -> (DeviceFactory.createDevice(icam) as? Ar1Device)?.let {
                R.drawable.icon_setup_complete_ar1
            } ?: R.drawable.icon_setup_complete_atom2
            InstallProduct.ICAMHD -> R.drawable.install_complete_icamhd
            InstallProduct.ISENSOR -> {
                val modelId = icam.modelId
                when {
                    modelId == DeviceModel.KOOVA.modelCode -> {
                        R.drawable.icon_setup_complete_koova
                    }
                    else -> R.drawable.icon_setup_complete_koova
                }
            }
            else -> R.drawable.icon_setup_complete_ar1
        }


    }
}
