/*
 * Runs one face-learning call on a new background thread. The body starts with the camera's "amid"
 * and "cred", then gains the push client's id under "client" and the subclass's fields from
 * fill(), and is posted to the cloud call named by the subclass. The callback runs on the main
 * thread: onSuccess with the reply only when its "rc" is 0, otherwise onFailure with the code.
 */
package cloud.app.core.face.learning;

import android.os.Handler;
import android.os.Looper;

import com.evrolor.icam.util.CameraRegistry;

import org.json.JSONObject;

import cloud.core.api.face.FaceUserApi;

/** One learning call, run on its own thread; execute() starts it. */
abstract class FaceTask {
    private final String call;
    private final PushClient client;
    private final FaceTaskCallback callback;

    FaceTask(String call, PushClient client, FaceTaskCallback callback) {
        this.call = call;
        this.client = client;
        this.callback = callback;
    }

    abstract void fill(JSONObject body) throws Exception;

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int rc;
            JSONObject reply = null;
            try {
                JSONObject body = FaceUserApi.body(CameraRegistry.getInstance().getCamera(client.deviceId));
                body.put("client", client.clientId);
                fill(body);
                reply = FaceUserApi.call(call, body);
                // A reply without "rc" counts as -1, a failure.
                rc = reply.optInt("rc", -1);
                // This is set only after a reply has been parsed, so a failed call leaves the
                // previous result in place.
                client.lastResult = reply.toString();
            } catch (Exception e) {
                // Any exception, whether from the camera lookup, the network, the JSON or fill(),
                // ends as -1 with no reply.
                rc = -1;
            }
            final int code = rc;
            final JSONObject result = reply;
            main.post(() -> {
                if (code == 0) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(code);
                }
            });
        }).start();
    }
}
