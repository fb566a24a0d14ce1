package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import e.a.a.EventBus;
import eu.evrolor.cerebro.setting.alert.FlagYToggleEvent;

/**
 * Reflects the switch into the service mask and carries the new mask with the event.
 */
class FlagYCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    FlagYCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking sets flagYBit over the enabled mask, e.g. mask 0b0001 with bit 2 gives
            // 0b0101.
            frag.selectedPosition = frag.enabledServices | (0x1 << frag.flagYBit);
            EventBus.a().a(new FlagYToggleEvent(true,
                    frag.selectedPosition));
        } else {
            frag.selectedPosition = frag.enabledServices ^ (0x1 << frag.flagYBit);
            EventBus.a().a(new FlagYToggleEvent(false,
                    frag.selectedPosition));
        }
    }
}
