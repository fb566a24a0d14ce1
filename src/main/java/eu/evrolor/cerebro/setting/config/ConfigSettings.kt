/*
 * Presents one camera's config JsonObject, tied to its amid, as CameraSettings. Getters read
 * fields from that object, and the section accessors build wrappers from it. setFullName changes
 * the object in memory only. save writes the whole object as a string under CONFIG_RAW in that
 * camera's prefs, where RawConfigSource reads it back.
 */
package eu.evrolor.cerebro.setting.config

import android.content.Context

import com.google.gson.JsonObject

import eu.evrolor.cerebro.prefs.CameraPrefsProvider
import eu.evrolor.cerebro.setting.face.FaceRecognitionSettings
import eu.evrolor.cerebro.setting.config.gdu.GduAccountConfig
import eu.evrolor.cerebro.setting.config.gdu.GduAccountInfo
import eu.evrolor.cerebro.setting.network.ContactSource
import eu.evrolor.cerebro.setting.network.JsonNetworkInfo
import eu.evrolor.cerebro.setting.main.config.profile.ProfileInfo
import eu.evrolor.cerebro.setting.main.config.profile.ProfileInfoImpl

internal class ConfigSettings constructor(
        private val context: Context,
        override val amid: String,
        override val json: JsonObject
) : CameraSettings {
    override val fullName: String
        get() = try {
            json.get("skypeFullName").asString
        } catch (e: Exception) {
            ""
        }

    override fun profileInfo(): ProfileInfo = ProfileInfoImpl(json)

    override val version: String
        get() = try {
            json.get("version").asString
        } catch (e: Exception) {
            ""
        }

    /**
     * apply updates the in-memory prefs at once and writes them to disk in the background.
     */
    override fun save() {
        CameraPrefsProvider(context, amid).provide()
                .edit()
                .putString("CONFIG_RAW", json.toString())
                .apply()
    }

    override fun faceRecognition(): FaceRecognitionSettings = FaceRecognitionSettings(json)

    override fun gduAccount(): GduAccountInfo = GduAccountConfig(json)

    override fun contactSource(): ContactSource = JsonNetworkInfo(amid, json)

    override fun setFullName(newName: String) {
        json.remove("skypeFullName")
        json.addProperty("skypeFullName", newName)
    }
}
