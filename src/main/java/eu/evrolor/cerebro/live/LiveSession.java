/*
 * Drives one WebRTC call with a camera. start sends the offer and starts the CameraConnector, and
 * the peer's observer callbacks forward local candidates and update the view. close sends a bye
 * before the connector is released. Every message passes through send, and every reply goes to a
 * Reply whose errors mark the call as failed.
 */
package eu.evrolor.cerebro.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.cgi.command.Cgi;
import app.cgi.message.ByeMessage;
import app.cgi.message.CandidateMessage;
import app.cgi.message.SessionDescriptionMessage;
import com.evrolor.icam.util.AppVersion;
import com.evrolor.icam.util.CameraRegistry.Camera;
import com.evrolor.icam.util.Logger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;
import eu.securecam.stub.PeerConnectionStandIn;
import eu.securecam.stub.VideoRendererStandIn;

import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection.PeerConnectionState;
import org.webrtc.SessionDescription;

import java.util.UUID;

/**
 * One camera's live video in a layout_webrtc_video_frag_v2 view: the offer, candidates and bye go
 * to the camera through the camera link, the camera's answer connects, and the view shows the
 * camera's name and the connection state.
 */
public class LiveSession implements PeerConnectionStandIn.Observer {

    private final Camera camera;
    private final View view;
    /**
     * A random id made once per session and sent with the offer, each candidate and the bye, so
     * all of them carry the same value.
     */
    private final String me = UUID.randomUUID().toString();
    private final CameraConnector connector;
    /**
     * The peer reports candidates and state changes back to this object as its observer.
     */
    private final PeerConnectionStandIn peer = new PeerConnectionStandIn(this);

    public LiveSession(Context context, Camera camera, View view) {
        this.camera = camera;
        this.view = view;
        this.connector = new CameraConnector(context, camera.getId());
        ((TextView) view.findViewById(R.id.live_camera_name)).setText(camera.getDisplayName());
    }

    public void start() {
        SessionDescription offer = peer.createOffer();
        send("offer", new SessionDescriptionMessage(offer, new AppVersion(), camera, me).provide(), new Reply() {
            @Override
            public void onJsonResult(JSONObject json) {
                // The answer sits at webrtc.answer in the reply; a missing webrtc block or a
                // missing answer both end in onError(0).
                JSONObject answer = json.optJSONObject("webrtc") == null ? null : json.optJSONObject("webrtc").optJSONObject("answer");
                if (answer == null) {
                    onError(0);
                    return;
                }
                // The answer's type string is mapped with fromCanonicalForm, and its sdp becomes
                // the remote description.
                peer.setRemoteDescription(new SessionDescription(
                        SessionDescription.Type.fromCanonicalForm(answer.optString("type")), answer.optString("sdp")));
            }
        });
        connector.start();
    }

    /** Tells the camera the call is over; the link closes once the camera has it. */
    public void close() {
        peer.close();
        // The peer closes first. The connector is released only when the camera replies to the
        // bye, or through onError for a non-zero error code.
        send("bye", new ByeMessage(me).provide(), new Reply() {
            @Override
            public void onJsonResult(JSONObject json) {
                connector.release();
            }
        });
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // Candidate replies carry nothing to handle, so a plain Reply only reacts to errors.
        send("candidate", new CandidateMessage(candidate, me).provide(), new Reply());
    }

    @Override
    public void onConnectionChange(PeerConnectionState state) {
        ((VideoRendererStandIn) view.findViewById(R.id.live_video)).setReceiving(state == PeerConnectionState.CONNECTED);
        // Any state other than the three named ones shows the failed text.
        int text = state == PeerConnectionState.CONNECTED ? R.string.live_connected
                : state == PeerConnectionState.CONNECTING ? R.string.live_connecting
                : state == PeerConnectionState.CLOSED ? R.string.live_closed : R.string.live_connect_failed;
        ((TextView) view.findViewById(R.id.live_state)).setText(text);
    }

    private void send(final String cmd, final String message, CameraConnector.MessageCallback reply) {
        // Example: cmd "bye" becomes {"webrtc":{"cmd":"bye","msg":{...}}}. The message must be
        // valid JSON text, because it is parsed back into a tree rather than embedded as a string.
        connector.send(new Cgi() {
            @Override
            public JsonObject build() {
                JsonObject block = new JsonObject();
                block.addProperty("cmd", cmd);
                block.add("msg", JsonParser.parseString(message));
                JsonObject json = new JsonObject();
                json.add("webrtc", block);
                return json;
            }
        }, reply);
    }

    /** A signalling reply; a camera that does not answer fails the call. */
    private class Reply extends CameraConnector.MessageCallback {
        @Override
        public void onJsonResult(JSONObject json) {
        }

        @Override
        public void onBytesResult(byte[] bytes) {
            handleBytes(bytes);
        }

        @Override
        public void onError(int errorCode) {
            Logger.error("live " + camera.getId() + ": error " + errorCode);
            onConnectionChange(PeerConnectionState.FAILED);
            // Non-zero codes release the link. start uses 0 for a reply without an answer, which
            // marks the call failed but leaves the link open.
            if (errorCode != 0) {
                connector.release();
            }
        }
    }
}
