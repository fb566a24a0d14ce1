package eu.evrolor.cerebro.setting.model.config.face.options

import com.google.gson.JsonObject

/**
 * A recognize type above basic (the face_recognition recognize_type a start command sets): it can
 * be chosen while basic recognition is on, and is on when recognize_type reaches its level.
 */
open class AdvancedFaceOptions(
    private val json: JsonObject,
    private val basic: FaceOptions,
    private val level: Int
) : FaceOptions {
    constructor(json: JsonObject, basic: FaceOptions) : this(json, basic, 1)

    override fun isEnabled(): Boolean = basic.isOn()

    override fun isOn(): Boolean = try {
        isEnabled() && json["face_recognition"].asJsonObject["recognize_type"].asInt >= level
    } catch (e: Exception) {
        false
    }
}
