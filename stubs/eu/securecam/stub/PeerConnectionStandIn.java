package eu.securecam.stub;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection.PeerConnectionState;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for org.webrtc's PeerConnection and its factory, whose native library does not load on
 * the JVM. It takes the receiving side of a video call: it makes a receive-only offer and one local
 * host candidate, takes the remote answer and candidates, and reports its connection state as the
 * real one would once the answer is set. No media flows.
 */
public class PeerConnectionStandIn {

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onConnectionChange(PeerConnectionState state);
    }

    private final Observer observer;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription local;
    private SessionDescription remote;
    private PeerConnectionState state = PeerConnectionState.NEW;

    public PeerConnectionStandIn(Observer observer) {
        this.observer = observer;
    }

    /** The offer, already set as the local description; its candidate follows. */
    public SessionDescription createOffer() {
        String session = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        local = new SessionDescription(SessionDescription.Type.OFFER, "v=0\r\no=- " + Long.parseLong(session.substring(0, 12), 16)
                + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=recvonly\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=recvonly\r\na=rtpmap:96 VP8/90000\r\n");
        change(PeerConnectionState.CONNECTING);
        observer.onIceCandidate(new IceCandidate("1", 1, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
        return local;
    }

    /** An answer to the offer, with video, connects. */
    public void setRemoteDescription(SessionDescription description) {
        remote = description;
        boolean answers = local != null && description.type == SessionDescription.Type.ANSWER
                && description.description.contains("m=video");
        change(answers ? PeerConnectionState.CONNECTED : PeerConnectionState.FAILED);
    }

    public void addIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
    }

    public SessionDescription getRemoteDescription() {
        return remote;
    }

    public PeerConnectionState connectionState() {
        return state;
    }

    public void close() {
        change(PeerConnectionState.CLOSED);
    }

    private void change(PeerConnectionState next) {
        if (state != next && state != PeerConnectionState.CLOSED) {
            state = next;
            observer.onConnectionChange(next);
        }
    }
}
