/*
 * Serializes a WebRTC ICE candidate into JSON signaling text, copying its m-line index, mid and
 * SDP line under label, id and candidate.
 */
package app.cgi.message

import common.provider.IntentProvider
import org.json.JSONObject
import org.webrtc.IceCandidate

class CandidateMessage(private val iceCandidate: IceCandidate, private val me: String) :
    IntentProvider<String> {

    override fun provide(): String {
        val json = JSONObject()
        json.put("type", "candidate")
        json.put("label", iceCandidate.sdpMLineIndex)
        // org.json's put removes the key when the value is null, so a null sdpMid leaves out id.
        json.put("id", iceCandidate.sdpMid)
        json.put("candidate", iceCandidate.sdp)
        json.put("app_conn_id", me)

        return json.toString()
    }
}
