/*
 * Turns the vehicle switch into a new detection mask on the fragment and posts the mask with the
 * switch state.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.VehicleToggleEvent;

class VehicleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    VehicleCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The camera gets the whole mask with this detection's bit set or cleared.
        if (isChecked) {
            // Rebuilt from enabledServices: 0b0100 with vehicleBit 0 gives 0b0101.
            frag.selectedServices = frag.enabledServices | (0x1 << frag.vehicleBit);
            EventBus.getInstance().post(new VehicleToggleEvent(true, frag.selectedServices));
        } else {
            // 0b0101 with vehicleBit 0 cleared gives 0b0100, and the switch state travels beside
            // the mask.
            frag.selectedServices = frag.enabledServices & ~(0x1 << frag.vehicleBit);
            EventBus.getInstance().post(new VehicleToggleEvent(false, frag.selectedServices));
        }
    }
}
