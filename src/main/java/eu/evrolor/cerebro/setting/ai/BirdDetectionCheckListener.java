/*
 * Turns the bird switch into a new detection mask on the fragment and posts the mask with the
 * switch state.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.BirdToggleEvent;

class BirdDetectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    BirdDetectionCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The camera gets the whole mask with this detection's bit set or cleared.
        if (isChecked) {
            // selectedServices is rebuilt from enabledServices each time: 0b0010 with birdBit 2
            // gives 0b0110.
            frag.selectedServices = frag.enabledServices | (0x1 << frag.birdBit);
            EventBus.getInstance().post(new BirdToggleEvent(true, frag.selectedServices));
        } else {
            // Clearing a bit that is already clear leaves the mask as enabledServices, e.g. 0b0010
            // stays 0b0010.
            frag.selectedServices = frag.enabledServices & ~(0x1 << frag.birdBit);
            EventBus.getInstance().post(new BirdToggleEvent(false, frag.selectedServices));
        }
    }
}
