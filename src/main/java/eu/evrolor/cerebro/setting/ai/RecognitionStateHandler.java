/*
 * Runs the fragment's face-recognition steps as a state machine keyed by message codes 1 to 6,
 * reading and writing frag.state and frag.lastState. Codes 1, 2 and 3 advance to DETECTING,
 * LEARNING and SHOWING_IMGS only from the preceding state or the same state; each shows a progress
 * indicator and calls the fragment's action for that step. Code 4 pauses and remembers the current
 * state, code 5 resumes it, and code 6 stops everything.
 */
package eu.evrolor.cerebro.setting.ai;

import android.os.Handler;
import android.os.Message;

import com.evrolor.icam.util.BitmapLoader;

class RecognitionStateHandler extends Handler {
    final AiRecognitionFrag frag;

    RecognitionStateHandler(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Allowing DETECTING as well as STOPPED lets a repeated message 1 ask for the
                // learning code again. In any other state the message is ignored.
                if (frag.state == AiRecognitionFrag.RecognitionState.STOPPED || frag.state == AiRecognitionFrag.RecognitionState.DETECTING) {
                    BitmapLoader.showProgress(frag.activity);
                    frag.state = AiRecognitionFrag.RecognitionState.DETECTING;
                    frag.requestFaceLearningCode();
                }
                break;

            case 2:
                if (frag.state == AiRecognitionFrag.RecognitionState.DETECTING || frag.state == AiRecognitionFrag.RecognitionState.LEARNING) {
                    BitmapLoader.showProgress(frag.activity);
                    frag.state = AiRecognitionFrag.RecognitionState.LEARNING;
                    frag.resetFaceRecognitionData();

                }
                break;

            case 3:
                if (frag.state == AiRecognitionFrag.RecognitionState.LEARNING || frag.state == AiRecognitionFrag.RecognitionState.SHOWING_IMGS) {
                    BitmapLoader.showProgress(frag.activity);
                    frag.state = AiRecognitionFrag.RecognitionState.SHOWING_IMGS;
                    // The bucket name and object key come from the message's data bundle. A
                    // missing key yields a null string.
                    frag.showFaceImages(msg.getData().getString("bucketName"), msg.getData().getString("objectKey"));
                }
                break;

            case 4:
                BitmapLoader.hideProgress(frag.activity);
                // lastState records the step that code 5 will resume. The progress indicator is
                // hidden while paused.
                frag.lastState = frag.state;
                frag.state = AiRecognitionFrag.RecognitionState.PAUSE;
                break;

            case 5:
                // Only a paused handler resumes, so a stray code 5 in any other state is ignored.
                if (frag.state != AiRecognitionFrag.RecognitionState.PAUSE)
                    break;
                frag.state = frag.lastState;
                switch (frag.state) {
                    case LEARNING:
                        // The restored state passes each message's guard. LEARNING retries message
                        // 2 after 5 s and DETECTING retries message 1 after 2 s, while
                        // SHOWING_IMGS is stopped through message 6 instead of being retried.
                        sendEmptyMessageDelayed(2, 5000);
                        break;
                    case DETECTING:
                        sendEmptyMessageDelayed(1, 2000);
                        break;
                    case SHOWING_IMGS:
                        sendEmptyMessage(6);
                        break;
                    default:
                }
                break;

            case 6:
                // Dropping every pending message prevents delayed retries queued by code 5 from
                // restarting a step after the stop.
                removeCallbacksAndMessages(null);
                BitmapLoader.hideProgress(frag.activity);
                frag.state = AiRecognitionFrag.RecognitionState.STOPPED;
                frag.lastState = AiRecognitionFrag.RecognitionState.STOPPED;
                // The dialog is the one saved by DialogShowListener, and it stays null if no
                // dialog has been shown.
                if (frag.dialog != null) {
                    frag.dialog.cancel();
                }
                break;
        }
    }
}
