/*
 * Reacts to the smoke-sound switch. Turning it on is deferred to a confirmation dialog whose Yes
 * button is handled by ConfirmEnableClickListener. Turning it off clears the smoke-sound bit at
 * once and posts a disable event.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import com.evrolor.icam.uiwidget.dialog.DialogBuilder;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.alert.SmokeSoundToggleEvent;
import eu.securecam.cerebro.R;

class SmokeSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    SmokeSoundCheckListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The switch is put back to unchecked straight away, so the enable takes effect only
            // through the dialog's Yes button.
            frag.mSwitchSmokeSoundDetection.setChecked(false);
            DialogBuilder builder = new DialogBuilder(frag.getActivity());
            builder.setMessage(frag.getString(R.string.setting_sc_turn_on_hint));
            // The dialog cannot be dismissed by back or an outside tap, so the user must press Yes
            // or Cancel. Cancel has no listener and simply closes the dialog.
            builder.setCancelable(false);
            builder.setTitle(null, 0, 0);
            builder.setPositiveButton(frag.getString(R.string.common_yes), new ConfirmEnableClickListener(
                    SmokeSoundCheckListener.this));
            builder.setNegativeButton(frag.getString(R.string.button_cancel), null);
            builder.create().show();
        } else {
            // This clears only the smoke-sound bit from the enabled mask. For example,
            // enabledServices 0b0111 with smokeSoundBit 2 gives 0b0011.
            frag.selectedServices = frag.enabledServices & ~(0x1 << frag.smokeSoundBit);
            EventBus.getInstance().post(new SmokeSoundToggleEvent(false,
                    frag.selectedServices));
        }
    }
}
