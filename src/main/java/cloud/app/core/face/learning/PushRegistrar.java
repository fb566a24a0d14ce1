/*
 * Keeps one PushClient per device id in a map held by the process-wide instance and guarded by
 * that instance's lock. register() looks the camera up on the caller's thread, makes the
 * "register" call on a new thread, and stores the client only when the cloud answers rc 0; the
 * listener then hears the result on the main thread. unregister() only drops the local entry and
 * makes no cloud call.
 */
package cloud.app.core.face.learning;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrolor.icam.util.CameraRegistry;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cloud.core.api.face.FaceUserApi;

/** Registers the app with the cloud for a camera's learning results, one client per camera. */
public class PushRegistrar {

    public interface Listener {
        /** client is null when the cloud refused or was not reached. */
        void onRegistered(PushClient client);
    }

    private static final PushRegistrar instance = new PushRegistrar();
    /**
     * This map is written from register()'s background thread and read by callers, so every access
     * holds this instance's lock.
     */
    private final Map<String, PushClient> clients = new HashMap<>();

    public static PushRegistrar getInstance() {
        return instance;
    }

    public synchronized boolean isRegistered(String deviceId) {
        return clients.containsKey(deviceId);
    }

    public synchronized void unregister(String deviceId) {
        clients.remove(deviceId);
    }

    /** The listener hears of the result on the main thread. */
    public void register(Context context, final String deviceId, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(deviceId);
        new Thread(() -> {
            PushClient client = null;
            try {
                JSONObject reply = FaceUserApi.call("register", FaceUserApi.body(camera));
                if (reply.optInt("rc", -1) == 0) {
                    // With {"rc":0,"client":"c1"} the client gets the id "c1"; an rc of 0 without
                    // "client" makes getString throw, which ends as null and stores nothing.
                    client = new PushClient(deviceId, reply.getString("client"));
                    synchronized (PushRegistrar.this) {
                        // A second success for the same device replaces the earlier client, while
                        // a failure leaves any stored client untouched.
                        clients.put(deviceId, client);
                    }
                }
            } catch (Exception e) {
                client = null;
            }
            final PushClient result = client;
            main.post(() -> listener.onRegistered(result));
        }).start();
    }
}
