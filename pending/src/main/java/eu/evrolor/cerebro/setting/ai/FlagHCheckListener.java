package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import e.a.a.EventBus;
import eu.evrolor.cerebro.setting.alert.FlagHToggleEvent;

/**
 * Reflects the switch into the service mask and carries the new mask with the event.
 */
class FlagHCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    FlagHCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking sets flagHBit over the enabled mask, e.g. mask 0b0001 with bit 2 gives
            // 0b0101.
            frag.selectedPosition = frag.enabledServices | (0x1 << frag.flagHBit);
            EventBus.a().a(new FlagHToggleEvent(true,
                    frag.selectedPosition));
        } else {
            frag.selectedPosition = frag.enabledServices ^ (0x1 << frag.flagHBit);
            EventBus.a().a(new FlagHToggleEvent(false,
                    frag.selectedPosition));
        }
    }
}
