package eu.evrolor.cerebro.setting.model.config.face.options

import com.evrolor.icam.util.feature.EncryptionKey
import com.google.gson.JsonObject

/**
 * Face recognition itself: it can be chosen when the camera's service grant holds it, and is on
 * when the config's face_recognition section says enabled. A missing section reads as off.
 */
class BasicFaceOptions(private val json: JsonObject) : FaceOptions {
    override fun isEnabled(): Boolean = try {
        EncryptionKey(json["face_recognition"].asJsonObject["service_grant"].asInt).available()
    } catch (e: Exception) {
        false
    }

    override fun isOn(): Boolean = try {
        isEnabled() && json["face_recognition"].asJsonObject["enabled"].asBoolean
    } catch (e: Exception) {
        false
    }
}
