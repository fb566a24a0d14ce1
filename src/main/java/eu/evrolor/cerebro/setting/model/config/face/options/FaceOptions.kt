package eu.evrolor.cerebro.setting.model.config.face.options

/**
 * One level of face recognition: whether it can be chosen (enabled) and whether it is on.
 */
interface FaceOptions {
    fun isOn(): Boolean

    fun isEnabled(): Boolean
}
