/*
 * Keeps the new detection mask on the fragment as selectedServices and posts it, with the checked
 * state, in a HumanToggleEvent. Both branches start from enabledServices, so only the human bit
 * differs from it.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.HumanToggleEvent;

class HumanCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    HumanCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking sets humanBit over the enabled mask, e.g. mask 0b0001 with bit 2 gives
            // 0b0101.
            frag.selectedServices = frag.enabledServices | (0x1 << frag.humanBit);
            EventBus.getInstance().post(new HumanToggleEvent(true,
                    frag.selectedServices));
        } else {
            // Unchecking clears humanBit instead, e.g. mask 0b0101 with bit 2 gives 0b0001.
            frag.selectedServices = frag.enabledServices & ~(0x1 << frag.humanBit);
            EventBus.getInstance().post(new HumanToggleEvent(false,
                    frag.selectedServices));
        }
    }
}
