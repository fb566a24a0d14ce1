package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import e.a.a.EventBus;
import eu.evrolor.cerebro.setting.alert.FlagFToggleEvent;

/**
 * Reflects the switch into the service mask and carries the new mask with the event.
 */
class FlagFCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    FlagFCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking sets flagFBit over the enabled mask, e.g. mask 0b0001 with bit 2 gives
            // 0b0101.
            frag.selectedPosition = frag.enabledServices | (0x1 << frag.flagFBit);
            EventBus.a().a(new FlagFToggleEvent(true,
                    frag.selectedPosition));
        } else {
            frag.selectedPosition = frag.enabledServices ^ (0x1 << frag.flagFBit);
            EventBus.a().a(new FlagFToggleEvent(false,
                    frag.selectedPosition));
        }
    }
}
