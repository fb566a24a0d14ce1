package cloud.core.api.face;

import android.content.Context;

import com.evrolor.icam.util.CameraRegistry;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.cgi.message.CredentialHash;
import cz.msebera.android.httpclient.entity.StringEntity;

/**
 * The cloud's face-user API: a camera's recognized users, removing them, and the learning calls
 * of cloud.app.core.face.learning. Each call is a POST of JSON naming the camera and its
 * credential; the answer is JSON with "rc".
 */
public final class FaceUserApi {
    /** The cloud's base address; the start and the tests point it at their stand-in. */
    public static volatile String baseUrl = "https://face.example";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    private FaceUserApi() {
    }

    /** The name table {"max_learned","users":[{"id","name","type","learned"}]}. */
    public static void getUsers(Context context, CameraRegistry.Camera camera, TextHttpResponseHandler handler) {
        post(context, "users", body(camera), handler);
    }

    public static void removeUser(Context context, CameraRegistry.Camera camera, int userId, TextHttpResponseHandler handler) {
        JSONObject body = body(camera);
        put(body, "id", userId);
        post(context, "remove", body, handler);
    }

    public static void removeAllUsers(Context context, CameraRegistry.Camera camera, TextHttpResponseHandler handler) {
        post(context, "removeall", body(camera), handler);
    }

    /** The camera and its credential, the start of every call's body. */
    public static JSONObject body(CameraRegistry.Camera camera) {
        JSONObject body = new JSONObject();
        put(body, "amid", camera.getId());
        put(body, "cred", new CredentialHash(camera).provide());
        return body;
    }

    /** A call made on the calling thread (for the learning tasks, which run on their own). */
    public static JSONObject call(String name, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/face/" + name).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } finally {
            connection.disconnect();
        }
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void post(Context context, String name, JSONObject body, TextHttpResponseHandler handler) {
        client.post(context, baseUrl + "/face/" + name, new StringEntity(body.toString(), StandardCharsets.UTF_8),
                "application/json", handler);
    }
}
