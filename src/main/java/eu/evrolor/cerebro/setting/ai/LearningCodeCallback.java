/*
 * Reports the cloud's answer to the learning code to the fragment's handler, either as the next
 * step or as the end of the learning.
 */
package eu.evrolor.cerebro.setting.ai;

import com.evrolor.icam.util.BitmapLoader;

import org.json.JSONObject;

import cloud.app.core.face.learning.FaceTaskCallback;
import eu.securecam.cerebro.R;

/** The cloud took the learning code: the learning step (message 2) follows. */
class LearningCodeCallback implements FaceTaskCallback {
    final AiRecognitionFrag frag;

    LearningCodeCallback(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onSuccess(JSONObject result) {
        frag.uiHandler.sendEmptyMessage(2);
    }

    @Override
    public void onFailure(int rc) {
        BitmapLoader.showToast(frag.activity, R.string.face_recognizing_des6);
        // Shows the toast first, then sends message 6, the same end that every failure in these
        // callbacks sends.
        frag.uiHandler.sendEmptyMessage(6);
    }
}
