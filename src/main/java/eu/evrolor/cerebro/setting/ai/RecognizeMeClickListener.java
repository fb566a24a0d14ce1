package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.LearningCodeRequest;

/** "Recognize me" on an empty slot: the camera is asked for a learning code to enrol a face. */
class RecognizeMeClickListener implements View.OnClickListener {
    final AiRecognitionFrag frag;

    RecognizeMeClickListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(View v) {
        EventBus.getInstance().post(new LearningCodeRequest());
    }
}
