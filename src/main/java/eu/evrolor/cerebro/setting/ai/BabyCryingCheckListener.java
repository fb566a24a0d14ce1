/*
 * Turns the baby-crying switch into a new detection mask on the fragment and posts the mask with
 * the switch state.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.BabyCryingToggleEvent;

class BabyCryingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    BabyCryingCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The camera gets the whole mask with this detection's bit set or cleared.
        if (isChecked) {
            // Starts from enabledServices, not the last selectedServices: with enabledServices
            // 0b0100 and babyCryingBit 1 this gives 0b0110.
            frag.selectedServices = frag.enabledServices | (0x1 << frag.babyCryingBit);
            EventBus.getInstance().post(new BabyCryingToggleEvent(true, frag.selectedServices));
        } else {
            // Uses the same base: 0b0110 with bit 1 cleared gives 0b0100.
            frag.selectedServices = frag.enabledServices & ~(0x1 << frag.babyCryingBit);
            EventBus.getInstance().post(new BabyCryingToggleEvent(false, frag.selectedServices));
        }
    }
}
