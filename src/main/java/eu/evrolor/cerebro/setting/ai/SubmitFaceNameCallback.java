package eu.evrolor.cerebro.setting.ai;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;

import org.json.JSONObject;

import cloud.app.core.face.learning.FaceTaskCallback;
import eu.securecam.cerebro.R;

/** The face was named: the learning ends and the user list is read again. */
class SubmitFaceNameCallback implements FaceTaskCallback {
    /** The cloud's answer when the user has learned all the images it may. */
    static final int RC_LIMIT = -2;
    final AiRecognitionFrag frag;
    final CameraRegistry.Camera camera;

    SubmitFaceNameCallback(AiRecognitionFrag frag_, CameraRegistry.Camera camera_) {
        frag = frag_;
        camera = camera_;
    }

    @Override
    public void onSuccess(JSONObject result) {
        frag.uiHandler.sendEmptyMessage(6);
        FaceNameTableLoader.load(frag.appContext, camera);
    }

    @Override
    public void onFailure(int rc) {
        frag.uiHandler.sendEmptyMessage(6);
        if (rc == RC_LIMIT) {
            BitmapLoader.showAlert(frag.activity, 0, R.string.face_recognizing_limit);
        } else {
            BitmapLoader.showToast(frag.activity, R.string.common_error);
        }
    }
}
