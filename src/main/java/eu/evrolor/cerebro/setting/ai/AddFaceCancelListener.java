package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.StopRecognitionEvent;

/** Cancel in the add-face dialog ends the learning, on the camera too. */
class AddFaceCancelListener implements DialogInterface.OnClickListener {
    final AiRecognitionFrag frag;

    AddFaceCancelListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frag.uiHandler.sendEmptyMessage(6);
        EventBus.getInstance().post(new StopRecognitionEvent());
    }
}
