package cloud.app.core.face.learning;

import org.json.JSONObject;

/** The end of a learning call, on the main thread: the cloud's answer, or an error (rc or -1). */
public interface FaceTaskCallback {
    void onSuccess(JSONObject result);

    void onFailure(int rc);
}
