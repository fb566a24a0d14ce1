/*
 * Serializes the local WebRTC session description into JSON signaling text, adding the app
 * connection id, the app version prefixed with "Android ", the credential hash from CredentialHash
 * and the camera's maximum video level. Each provide() call recomputes the hash and rereads the
 * camera's level.
 */
package app.cgi.message

import com.evrolor.icam.util.CameraRegistry.Camera
import common.provider.IntentProvider
import eu.evrolor.cerebro.setting.SettingOption
import org.json.JSONObject
import org.webrtc.SessionDescription

class SessionDescriptionMessage(
    private val localSession: SessionDescription,
    private val appVer: IntentProvider<String>,
    private val icam: Camera,
    private val me: String
) : IntentProvider<String> {

    override fun provide(): String {
        val json = JSONObject()
        // canonicalForm gives the SDP type in lowercase, such as offer or answer.
        json.put("type", localSession.type.canonicalForm())
        json.put("sdp", localSession.description)
        json.put("app_conn_id", me)
        json.put("app_ver", "Android ${appVer.provide()}")
        json.put("cred", CredentialHash(icam).provide())
        json.put("max_video_level", maxVideoLevel(icam))
        json.put("fwd_compat_level", 1)
        return json.toString()
    }

    // AUTO is sent as -1, any other level by its ordinal
    private fun maxVideoLevel(cam: Camera): String {
        val level = cam.maxVideoLevel
        return when (level) {
            SettingOption._AUTO -> "-1"
            else -> level.ordinal.toString()
        }
    }
}
