/*
 * Every view this returns wraps the one JsonObject held in json, so they all see the same object
 * while this instance lives. save and setFullName do nothing. fullName and version are getters
 * that return "" on every read, so nothing can change them.
 */
package eu.evrolor.cerebro.setting.config

import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.config.gdu.GduAccountConfig
import eu.evrolor.cerebro.setting.config.gdu.GduAccountInfo
import eu.evrolor.cerebro.setting.face.FaceRecognitionSettings
import eu.evrolor.cerebro.setting.main.config.profile.ProfileInfo
import eu.evrolor.cerebro.setting.main.config.profile.ProfileInfoImpl
import eu.evrolor.cerebro.setting.network.ContactSource
import eu.evrolor.cerebro.setting.network.JsonNetworkInfo

/**
 * The settings of no camera: an empty config, which is never saved.
 */
class DefaultCameraSettings : CameraSettings {
    override val amid: String = ""
    override val json: JsonObject = JsonObject()
    /**
     * A getter rather than a stored value, so even after setFullName this still reads "".
     */
    override val fullName: String get() = ""
    override val version: String get() = ""

    override fun profileInfo(): ProfileInfo = ProfileInfoImpl(json)

    override fun save() {
    }

    override fun faceRecognition(): FaceRecognitionSettings = FaceRecognitionSettings(json)

    override fun gduAccount(): GduAccountInfo = GduAccountConfig(json)

    /**
     * The contact source gets the empty amid together with the shared json.
     */
    override fun contactSource(): ContactSource = JsonNetworkInfo(amid, json)

    override fun setFullName(newName: String) {
    }
}
