/*
 * Builds the face recognition start command from the device's common parameters plus a
 * face_recognition object holding cmd "start" and the given recognize_type.
 */
package app.cgi.facerecognition

import app.cgi.command.Cgi
import app.cgi.command.CommonParamsCgi
import com.google.gson.JsonObject

class FaceRecognitionStartCgi(private val deviceCgi: Cgi, private val recognizeType: Int) :
    Cgi {

    override fun build(): JsonObject {
        val json = CommonParamsCgi(
            deviceCgi
        ).build()

        val faceRecognition = JsonObject()
        faceRecognition.addProperty("cmd", "start")
        faceRecognition.addProperty("recognize_type", recognizeType)

        // With recognizeType 2 this adds face_recognition {cmd: start, recognize_type: 2},
        // replacing any existing key of that name.
        json.add("face_recognition", faceRecognition)
        return json
    }
}
