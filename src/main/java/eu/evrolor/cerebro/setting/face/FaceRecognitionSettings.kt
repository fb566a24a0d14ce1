/*
 * Reads face recognition settings out of one JSON object. Availability comes from the
 * face_recognition block's service_grant number, and the three option views wrap the same JSON.
 * Every getter builds a new object on each access.
 */
package eu.evrolor.cerebro.setting.face

import com.evrolor.icam.util.feature.EncryptionKey
import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.model.config.face.options.AdvancedFaceOptions
import eu.evrolor.cerebro.setting.model.config.face.options.BasicFaceOptions
import eu.evrolor.cerebro.setting.model.config.face.options.ExtendedFaceOptions
import eu.evrolor.cerebro.setting.model.config.face.options.FaceOptions

/**
 * Face recognition settings source.
 *
 * @param json json setting info
 */
class FaceRecognitionSettings(private val json: JsonObject) : DetectionState {
    /**
     * A missing key, a block that is not an object, or a non-numeric grant throws inside the try
     * and yields false.
     */
    override val isFaceRecognitionAvailable: Boolean
        get() = try {
            EncryptionKey(
                json["face_recognition"].asJsonObject["service_grant"].asInt
            ).available()
        } catch (ignore: Exception) {
            false
        }

    override val basicOptions: FaceOptions
        get() = BasicFaceOptions(json)

    /**
     * The advanced and extended options each receive their own freshly built basic options.
     */
    override val advancedOptions: FaceOptions
        get() = AdvancedFaceOptions(json, basicOptions)

    override val extendedOptions: FaceOptions
        get() = ExtendedFaceOptions(json, basicOptions)
}
