package eu.evrolor.cerebro.setting.face

import eu.evrolor.cerebro.setting.model.config.face.options.FaceOptions

/**
 * Which face recognition options the camera has and which are on.
 */
interface DetectionState {
    val isFaceRecognitionAvailable: Boolean
    val basicOptions: FaceOptions
    val advancedOptions: FaceOptions
    val extendedOptions: FaceOptions
}
