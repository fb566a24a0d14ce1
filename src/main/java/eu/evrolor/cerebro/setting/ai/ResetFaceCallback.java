/*
 * Passes where the camera stored the captured face to the fragment's handler, as a message with a
 * data bundle; failures show a toast and end the learning.
 */
package eu.evrolor.cerebro.setting.ai;

import android.os.Bundle;
import android.os.Message;

import com.evrolor.icam.util.BitmapLoader;

import org.json.JSONObject;

import cloud.app.core.face.learning.FaceTaskCallback;
import eu.securecam.cerebro.R;

/** The camera captured a face: its place in storage goes to the handler (message 3). */
class ResetFaceCallback implements FaceTaskCallback {
    final AiRecognitionFrag frag;

    ResetFaceCallback(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // obtainMessage returns a pooled message already targeted at uiHandler.
        Message msg = frag.uiHandler.obtainMessage(3);
        Bundle data = new Bundle();
        // optString gives "" for a missing key, so the bundle always holds both strings.
        data.putString("bucketName", result.optString("bucketName"));
        data.putString("objectKey", result.optString("objectKey"));
        msg.setData(data);
        frag.uiHandler.sendMessage(msg);
    }

    @Override
    public void onFailure(int rc) {
        BitmapLoader.showToast(frag.activity, R.string.face_recognizing_des6);
        frag.uiHandler.sendEmptyMessage(6);
    }
}
