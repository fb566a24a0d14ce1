package cloud.app.core.face.learning;

import org.json.JSONObject;

/** Names a captured face: a new user, or one more image of a known one. */
public class SubmitFaceNameTask extends FaceTask {
    private final String faceId;
    private final String name;

    public SubmitFaceNameTask(String faceId, String name, PushClient client, FaceTaskCallback callback) {
        super("name", client, callback);
        this.faceId = faceId;
        this.name = name;
    }

    @Override
    void fill(JSONObject body) throws Exception {
        body.put("face", faceId);
        body.put("name", name);
    }
}
