/*
 * Drives the learning over the event bus and a chain of cloud tasks. onCreate registers and posts
 * the code request; the reply registers a push client; two learning tasks run back to back; then
 * name() submits the last captured face under the user's name. Any failed step or refusal shows a
 * toast and finishes the activity.
 */
package eu.evrolor.cerebro.setting.ai;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.squareup.otto.Subscribe;

import org.json.JSONObject;

import app.event.bus.EventBus;
import cloud.app.core.face.learning.FaceLearningTask;
import cloud.app.core.face.learning.FaceTaskCallback;
import cloud.app.core.face.learning.PushClient;
import cloud.app.core.face.learning.PushRegistrar;
import cloud.app.core.face.learning.SubmitFaceNameTask;
import eu.evrolor.cerebro.setting.alert.LearningCodeReply;
import eu.evrolor.cerebro.setting.alert.LearningCodeRequest;
import eu.evrolor.cerebro.setting.alert.StopRecognitionEvent;
import eu.securecam.cerebro.R;

/**
 * Learns one more image of a known user: the camera gives a learning code, the cloud takes it and
 * then the face the camera captured, which is named after the user. The settings screen below
 * carries the camera requests; it reads the users again when this one closes.
 */
public class FaceLearningActivity extends AppCompatActivity {
    /**
     * Intent extras: the camera's id and the user's name the face is learned under.
     */
    public static final String EXTRA_DEVICE_ID = "deviceId";
    public static final String EXTRA_NAME = "name";

    private CameraRegistry.Camera camera;
    private String name;
    private PushClient client;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_face_recognition_learning_diag);
        camera = CameraRegistry.getInstance().getCamera(getIntent().getStringExtra(EXTRA_DEVICE_ID));
        name = getIntent().getStringExtra(EXTRA_NAME);
        findViewById(R.id.face_learning_cancel).setVisibility(android.view.View.VISIBLE);
        // Cancel also tells the camera to stop; it does not only close this screen.
        findViewById(R.id.face_learning_cancel).setOnClickListener(v -> {
            EventBus.getInstance().post(new StopRecognitionEvent());
            finish();
        });
        // Registered before the request is posted, so a reply that arrives straight away still
        // reaches onLearningCodeReply.
        EventBus.getInstance().register(this);
        EventBus.getInstance().post(new LearningCodeRequest());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so a reply that comes after this is no longer
        // delivered.
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLearningCodeReply(LearningCodeReply r) {
        // An empty code counts as no code, and the learning ends here.
        if (r.learningCode == null || r.learningCode.isEmpty()) {
            fail(R.string.face_recognizing_des6);
            return;
        }
        code = r.learningCode;
        PushRegistrar.getInstance().register(this, camera.getId(), registered -> {
            client = registered;
            if (client == null) {
                fail(R.string.common_error);
            } else {
                // Chains the steps: the first learning task's success starts a second one, and
                // that one's success runs name().
                learn(new Step(() -> learn(new Step(this::name))));
            }
        });
    }

    private void learn(Step next) {
        client.reset();
        new FaceLearningTask(camera.getId(), camera.getUuid(), code, client, next).execute();
    }

    private void name() {
        client.reset();
        // Submits the objectKey kept from the latest success that had one; on success it shows the
        // learned toast and closes.
        new SubmitFaceNameTask(lastFace, name, client, new Step(() -> {
            BitmapLoader.showToast(this, R.string.face_recognizing_learned);
            finish();
        })).execute();
    }

    private String lastFace;

    private void fail(int message) {
        BitmapLoader.showToast(this, message);
        finish();
    }

    /** Runs the next step on success (keeping the captured face); a refusal ends the learning. */
    private class Step implements FaceTaskCallback {
        private final Runnable next;

        Step(Runnable next) {
            this.next = next;
        }

        @Override
        public void onSuccess(JSONObject result) {
            // Only results that carry objectKey replace lastFace, so a later result without one
            // keeps the earlier face.
            if (result.has("objectKey")) {
                lastFace = result.optString("objectKey");
            }
            next.run();
        }

        @Override
        public void onFailure(int rc) {
            // RC_LIMIT, shared with the fragment's naming callback, gets its own message; every
            // other code gets the generic one.
            fail(rc == SubmitFaceNameCallback.RC_LIMIT ? R.string.face_recognizing_limit : R.string.face_recognizing_des6);
        }
    }
}
