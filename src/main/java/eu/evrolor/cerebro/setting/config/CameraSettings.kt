package eu.evrolor.cerebro.setting.config

import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.config.gdu.GduAccountInfo
import eu.evrolor.cerebro.setting.face.FaceRecognitionSettings
import eu.evrolor.cerebro.setting.main.config.profile.ProfileInfo
import eu.evrolor.cerebro.setting.network.ContactSource

/**
 * A camera's settings: its config as the camera reports it (json), and views onto parts of it.
 */
interface CameraSettings {
    val amid: String
    val json: JsonObject
    val fullName: String
    val version: String

    fun profileInfo(): ProfileInfo

    /** Keeps the config on the phone, for the next time the settings open. */
    fun save()

    fun faceRecognition(): FaceRecognitionSettings

    fun gduAccount(): GduAccountInfo

    fun contactSource(): ContactSource

    fun setFullName(newName: String)

    /** The config whose "io" value holds the feature bits (IoSettings, SensitivitySettings). */
    fun getFeatureFlags(): JsonObject = json

    /** The config the device switches (such as auto tracking) change in place. */
    fun getDeviceConfig(): JsonObject = json
}
