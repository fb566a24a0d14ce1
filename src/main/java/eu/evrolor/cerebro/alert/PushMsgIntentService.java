package eu.evrolor.cerebro.alert;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.PushUtils;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import eu.evrolor.cerebro.prefs.AlertStore;
import eu.securecam.stub.PushDelivery;

/**
 * Talks to the push cloud for the app: registers this phone for a camera's pushes, acknowledges
 * the pushes shown and keeps the cloud's badge count. The pushes themselves arrive through
 * push.PushReceiverService.
 */
public class PushMsgIntentService extends IntentService {

    /** The push cloud's base address; the start and the tests point it at 127.0.0.1. */
    public static String cloudUrl = "https://push.vendor.example";

    static final String ACTION_REGISTER = "eu.evrolor.cerebro.push.REGISTER";
    static final String ACTION_ACK = "eu.evrolor.cerebro.push.ACK";
    static final String ACTION_BADGE = "eu.evrolor.cerebro.push.BADGE";

    public PushMsgIntentService() {
        super("PushMsgIntentService");
    }

    /** Registers this phone for the pushes of the camera amid. */
    public static void registerCamera(Context context, String amid) {
        enqueue(context, amid, 1 << PushUtils.PushProvider.GCM.bit);
    }

    /** Registers this phone with the push user under the providers set in providerMask. */
    public static void enqueue(Context context, String user, int providerMask) {
        context.startService(new Intent(context, PushMsgIntentService.class).setAction(ACTION_REGISTER)
                .putExtra("user", user).putExtra("providers", providerMask));
    }

    public static void acknowledge(Context context, String deviceId, int seq) {
        acknowledge(context, deviceId, seq, false);
    }

    /** Tells the push cloud that push seq of deviceId arrived; owner marks the owner's copy. */
    public static void acknowledge(Context context, String deviceId, int seq, boolean owner) {
        context.startService(new Intent(context, PushMsgIntentService.class).setAction(ACTION_ACK)
                .putExtra("device_id", deviceId).putExtra("seq", seq).putExtra("owner", owner));
    }

    /** Sends the phone's alert count to the push cloud, or 0 when reset. */
    public static void syncBadge(Context context, boolean reset) {
        context.startService(new Intent(context, PushMsgIntentService.class).setAction(ACTION_BADGE)
                .putExtra("reset", reset));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        try {
            String regId = registrationId();
            if (ACTION_REGISTER.equals(intent.getAction())) {
                String user = intent.getStringExtra("user");
                if ((intent.getIntExtra("providers", 0) & (1 << PushUtils.PushProvider.GCM.bit)) != 0) {
                    register(this, regId, user, new ResultCallback(regId, user));
                }
            } else if (ACTION_ACK.equals(intent.getAction())) {
                post("/push/ack", new JSONObject().put("reg_id", regId)
                        .put("device_id", intent.getStringExtra("device_id"))
                        .put("seq", intent.getIntExtra("seq", 0)).put("owner", intent.getBooleanExtra("owner", false)));
            } else if (ACTION_BADGE.equals(intent.getAction())) {
                int badge = 0;
                if (!intent.getBooleanExtra("reset", false)) {
                    for (CameraRegistry.Camera camera : CameraRegistry.getInstance().getCameras()) {
                        badge += AlertStore.getInstance(this).getBadgeNum(camera);
                    }
                }
                post("/push/badge", new JSONObject().put("reg_id", regId).put("badge", badge));
            }
        } catch (Exception e) {
            Logger.error("PushMsgIntentService: " + String.valueOf(e));
        }
    }

    /** The phone's push id; the push service issues one on first use. */
    private String registrationId() {
        CameraRegistry registry = CameraRegistry.getInstance();
        if (registry.getPushRegistrationId().isEmpty()) {
            registry.setPushRegistrationId(PushDelivery.token(this));
        }
        return registry.getPushRegistrationId();
    }

    /** Registers regId for the pushes of the camera whose push user is user, under GCM. */
    public static void register(Context context, String regId, String user, ResultCallback callback) {
        int result;
        try {
            result = post("/push/register", new JSONObject().put("reg_id", regId)
                    .put("user", user).put("providers", 1 << PushUtils.PushProvider.GCM.bit));
        } catch (JSONException e) {
            result = -1;
        }
        if (result == 0) {
            PushUtils.setProvider(context, PushUtils.PushProvider.GCM);
        }
        callback.onResult(result);
    }

    /** Posts body to the push cloud; returns its "result" (0 = done), or -1 when unreachable. */
    public static int post(String path, JSONObject body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(cloudUrl + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                return new JSONObject(IOUtils.toString(in, StandardCharsets.UTF_8)).optInt("result", -1);
            }
        } catch (Exception e) {
            Logger.error("PushMsgIntentService: " + path + ": " + e);
            return -1;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Receives the push cloud's answer to a registration of regId with user. */
    public static class ResultCallback {
        private final String regId;
        private final String user;

        public ResultCallback(String regId, String user) {
            this.regId = regId;
            this.user = user;
        }

        public void onResult(int result) {
            if (result != 0) {
                Logger.error("PushMsgIntentService: " + "push registration of " + regId + " with " + user + " failed: " + result);
            }
        }
    }
}
