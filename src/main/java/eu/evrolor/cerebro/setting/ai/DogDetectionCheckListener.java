/*
 * Keeps the new detection mask on the fragment as selectedServices and posts it, with the checked
 * state, in a DogToggleEvent. Each branch starts from enabledServices, so only the dog bit differs
 * from it.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.DogToggleEvent;

class DogDetectionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    DogDetectionCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking sets dogBit over the enabled mask, e.g. mask 0b0001 with bit 2 gives
            // 0b0101.
            frag.selectedServices = frag.enabledServices | (0x1 << frag.dogBit);
            EventBus.getInstance().post(new DogToggleEvent(true,
                    frag.selectedServices));
        } else {
            // Unchecking clears dogBit instead, e.g. mask 0b0101 with bit 2 gives 0b0001.
            frag.selectedServices = frag.enabledServices & ~(0x1 << frag.dogBit);
            EventBus.getInstance().post(new DogToggleEvent(false,
                    frag.selectedServices));
        }
    }
}
