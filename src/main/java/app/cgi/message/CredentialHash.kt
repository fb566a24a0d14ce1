/*
 * Derives the credential hash that SessionDescriptionMessage sends with each local session
 * description.
 */
package app.cgi.message

import com.evrolor.icam.util.CameraRegistry.Camera
import com.evrolor.icam.util.DeviceUtils
import common.provider.IntentProvider
import java.nio.charset.Charset
import java.security.MessageDigest

class CredentialHash(private val cam: Camera) : IntentProvider<String> {

    // hex SHA-1 of the camera secret followed by the camera id, or "" on failure
    override fun provide(): String {
        try {
            // Viewers hash their viewer credential and owners the camera uuid; the camera id is
            // appended either way, so one secret gives different hashes on different cameras.
            val messageToHash = if (cam.isViewer) {
                cam.viewerCred + cam.id
            } else {
                cam.uuid + cam.id
            }
            val messageDigest = MessageDigest.getInstance("SHA-1")
            val messageDigestBytes = messageDigest.digest(messageToHash.toByteArray(Charset.forName("UTF-8")))
            return DeviceUtils.toHex(messageDigestBytes)
        } catch (e: Exception) {
            return ""
        }
    }
}
