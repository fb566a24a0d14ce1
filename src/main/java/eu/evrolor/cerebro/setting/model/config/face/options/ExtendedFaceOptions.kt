package eu.evrolor.cerebro.setting.model.config.face.options

import com.google.gson.JsonObject

/**
 * The recognize type above advanced.
 */
class ExtendedFaceOptions(json: JsonObject, basic: FaceOptions) : AdvancedFaceOptions(json, basic, 2)
