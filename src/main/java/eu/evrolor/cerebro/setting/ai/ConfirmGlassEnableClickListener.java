/*
 * Positive-button handler of the glass-sound confirmation dialog built by GlassSoundCheckListener.
 * It sets the glass-sound bit in the fragment's service mask and then posts three events: the
 * toggle carrying the new mask, an alert request that turns the audio sensor on, and a mic-on
 * event.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.MicState;
import eu.evrolor.cerebro.setting.alert.SetAlertRequest;
import eu.evrolor.cerebro.setting.alert.GlassSoundToggleEvent;
import eu.evrolor.cerebro.setting.event.MicStateEvent;

class ConfirmGlassEnableClickListener implements DialogInterface.OnClickListener {
    final GlassSoundCheckListener outer;

    ConfirmGlassEnableClickListener(GlassSoundCheckListener outer_) {
        outer = outer_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The mask is built from enabledServices, not from selectedServices, so earlier
        // unconfirmed selections are dropped. For example, enabledServices 0b0001 with
        // glassSoundBit 1 gives 0b0011.
        outer.frag.selectedServices = outer.frag.enabledServices | (0x1 << outer.frag.glassSoundBit);
        EventBus.getInstance().post(new GlassSoundToggleEvent(true,
                outer.frag.selectedServices));
        // Enabling glass detection also switches the audio sensor and the mic on. Every other
        // alert field is sent as UNKNOWN.
        EventBus.getInstance()
                .post(new SetAlertRequest(FrontPirState.UNKNOWN, BackPirState.UNKNOWN, AudioSensorState.ON,
                        AudioSensitivity.UNKNOWN, IntruderAlarmState.UNKNOWN, AlertFormat.UNKNOWN));
        EventBus.getInstance().post(new MicStateEvent(MicState.ON));
    }
}
