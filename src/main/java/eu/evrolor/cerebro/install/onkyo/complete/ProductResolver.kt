/*
 * Refines the product chosen earlier in the install flow, using the camera's reported model id and
 * hardware version. provide() tests the model codes in order and returns the first product that
 * matches. If no code matches, it returns the default passed in. WelcomeFragment passes the result
 * on to CompleteIconResolver.
 */
package eu.evrolor.cerebro.install.onkyo.complete

import app.device.DeviceModel
import common.provider.IntentProvider
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.install.frag.InstallProduct

class ProductResolver(private val defaultProduct:InstallProduct,
                      private val icam: CameraRegistry.Camera): IntentProvider<InstallProduct> {

    override fun provide(): InstallProduct {

        val model = icam.modelId
        val hardwareVer = icam.hardwareVersion
        return when {
            model == DeviceModel.ICAMHD_A1.modelCode || model == DeviceModel.ICAMHD_B1.modelCode
                    || model == DeviceModel.ICAMHD_B2.modelCode || model == DeviceModel.ICAMHD_D1.modelCode
                    || model == DeviceModel.IBABIHD.modelCode || model == DeviceModel.FAIRY.modelCode
                    || model == DeviceModel.PETITE.modelCode || model == DeviceModel.ICARE_FHD.modelCode -> InstallProduct.ICAMHD
            model == DeviceModel.KOOVA.modelCode
                    || model == DeviceModel.ISENSORHD.modelCode -> InstallProduct.ISENSOR
            model == DeviceModel.ICAMPRO_FHD.modelCode
                    || model == DeviceModel.ZEUS_PLUS.modelCode
                    || model == DeviceModel.ZEUS_PLUS.modelCode -> {

                // Bit 6 of the hardware version decides between AR2 and ICAMPRO. For example, 0x40
                // (64) shifted right by 6 and masked gives 1, so AR2. A value of 0x3F gives 0, so
                // ICAMPRO.
                if (((hardwareVer shr 6) and 1) == 1) {
                    InstallProduct.AR2
                } else {
                    InstallProduct.ICAMPRO
                }
            }
            model == DeviceModel.AR3.modelCode -> {

                // Bit 9 of the hardware version selects the S variant. 0x200 (512) shifted right
                // by 9 and masked gives 1, so AR3S. Any value with bit 9 clear gives AR3.
                if (((hardwareVer shr 9) and 1) == 1) {
                    InstallProduct.AR3S
                } else {
                    InstallProduct.AR3
                }
            }
            model == DeviceModel.AR4.modelCode -> InstallProduct.AR4
            model == DeviceModel.M2A.modelCode -> InstallProduct.AR3
            model == DeviceModel.M2B.modelCode -> InstallProduct.AR3
            else -> defaultProduct
        }
    }
}
