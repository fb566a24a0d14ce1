package cloud.app.core.face.learning;

/**
 * The app's registration for one camera's learning results: the cloud hands the results of the
 * learning calls to this client.
 */
public class PushClient {
    final String deviceId;
    final String clientId;
    /** The last result the cloud gave this client; reset() before each new call. */
    volatile String lastResult;

    PushClient(String deviceId, String clientId) {
        this.deviceId = deviceId;
        this.clientId = clientId;
    }

    public void reset() {
        lastResult = null;
    }
}
