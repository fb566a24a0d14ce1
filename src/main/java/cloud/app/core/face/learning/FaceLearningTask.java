package cloud.app.core.face.learning;

import org.json.JSONObject;

/**
 * Hands the camera's learning code to the cloud: the first call queues the learning, the next one
 * brings the face the camera captured (bucketName, objectKey).
 */
public class FaceLearningTask extends FaceTask {
    private final String learningCode;

    public FaceLearningTask(String camId, String uuid, String learningCode, PushClient client, FaceTaskCallback callback) {
        super("learn", client, callback);
        this.learningCode = learningCode;
    }

    @Override
    void fill(JSONObject body) throws Exception {
        body.put("code", learningCode);
    }
}
