package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import e.a.a.EventBus;
import eu.evrolor.cerebro.setting.alert.FlagEToggleEvent;

/**
 * Reflects the switch into the service mask and carries the new mask with the event.
 */
class FlagECheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    FlagECheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking sets flagEBit over the enabled mask, e.g. mask 0b0001 with bit 2 gives
            // 0b0101.
            frag.selectedPosition = frag.enabledServices | (0x1 << frag.flagEBit);
            EventBus.a().a(new FlagEToggleEvent(true,
                    frag.selectedPosition));
        } else {
            frag.selectedPosition = frag.enabledServices ^ (0x1 << frag.flagEBit);
            EventBus.a().a(new FlagEToggleEvent(false,
                    frag.selectedPosition));
        }

    }
}
