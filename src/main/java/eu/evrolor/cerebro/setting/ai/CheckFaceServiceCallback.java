/*
 * Receives the push client the registrar returns, keeps it on the fragment, and sends the step
 * number it was built with to the handler.
 */
package eu.evrolor.cerebro.setting.ai;

import android.os.Handler;

import com.evrolor.icam.util.BitmapLoader;

import cloud.app.core.face.learning.PushClient;
import cloud.app.core.face.learning.PushRegistrar;
import eu.securecam.cerebro.R;

/** Registered for the learning results: the waiting step (type is its message) runs again. */
class CheckFaceServiceCallback implements PushRegistrar.Listener {
    final AiRecognitionFrag frag;
    final Handler handler;
    final int type;

    CheckFaceServiceCallback(AiRecognitionFrag frag_, Handler handler_, int type_) {
        frag = frag_;
        handler = handler_;
        type = type_;
    }

    @Override
    public void onRegistered(PushClient client) {
        // With no client it shows a toast and sends message 6, as other failures here do, and the
        // waiting step is never sent.
        if (client == null) {
            BitmapLoader.showToast(frag.activity, R.string.common_error);
            handler.sendEmptyMessage(6);
            return;
        }
        // The client is stored before the step is sent, so the step finds it.
        frag.faceClient = client;
        handler.sendEmptyMessage(type);
    }
}
