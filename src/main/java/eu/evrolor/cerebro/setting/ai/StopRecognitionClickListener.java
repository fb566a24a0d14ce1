/*
 * Dialog button that stops recognition. Message 6 makes the fragment's handler reset both states
 * to STOPPED, drop pending retries and cancel the saved dialog, and a StopRecognitionEvent is then
 * posted for other subscribers.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.StopRecognitionEvent;

class StopRecognitionClickListener implements DialogInterface.OnClickListener {
    final AiRecognitionFrag frag;

    StopRecognitionClickListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frag.uiHandler.sendEmptyMessage(6);
        EventBus.getInstance().post(new StopRecognitionEvent());
    }
}
