/*
 * Gathers the current camera's feature flags as constructor defaults. They are worked out when
 * each ServiceGrant is built, from whatever camera CameraRegistry holds at that moment, and later
 * defaults build on earlier ones.
 */
package eu.evrolor.cerebro.setting.config

import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.feature.FlagBitFeature

import eu.securecam.cerebro.R

/**
 * For example, modelId acr2011h02 gives isV37, isM2B, isLedLightModeRestricted and isRestricted
 * true, and isLimited false. The alarm icons use the platform alert icon unless the grant code
 * passes FlagBitFeature.
 */
data class ServiceGrant(
        val isIBabiService: Boolean = CameraRegistry.getInstance().currentCamera.functionServiceGrant.let { code -> FlagBitFeature(code).available() },
        val alarmSoundOnImage: Int = if(isIBabiService) R.drawable.ic_audio_start else android.R.drawable.ic_dialog_alert,
        val alarmSoundOffImage: Int = if(isIBabiService) R.drawable.ic_audio_stop else android.R.drawable.ic_dialog_alert,
        val isV37: Boolean = when (CameraRegistry.getInstance().currentCamera.modelId) {
            "acr1907h01", "acr2011h01", "acr2011h02" -> true
            else -> false
        },
        val isM2A: Boolean = CameraRegistry.getInstance().currentCamera.modelId == "acr2011h01",
        val isM2B: Boolean = CameraRegistry.getInstance().currentCamera.modelId == "acr2011h02",
        /** The M2 models' LED keeps its own mode. */
        val isLedLightModeRestricted: Boolean = isM2A || isM2B,
        /** M2A: no long-range (back) motion sensor. */
        val isLimited: Boolean = isM2A,
        /** M2B: no long-range (back) motion sensor. */
        val isRestricted: Boolean = isM2B
)
