/*
 * Maps the checked radio button to an AudioSensitivity and posts a SetAlertRequest that carries
 * only that value. Every other field is UNKNOWN, as in the sibling switch listeners, which each
 * fill in just their own field.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.RadioGroup;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.SetAlertRequest;
import eu.securecam.cerebro.R;

class AudioSensitivityChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    AudioSensitivityChangeListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the three buttons maps to UNKNOWN, including the -1 that
        // RadioGroup.clearCheck reports.
        AudioSensitivity sensitivity = checkedId == R.id.button_max ? AudioSensitivity.MAX
                : checkedId == R.id.button_medium ? AudioSensitivity.MEDIUM
                : checkedId == R.id.button_low ? AudioSensitivity.LOW : AudioSensitivity.UNKNOWN;
        // UNKNOWN posts nothing, so clearing the group in code sends no request.
        if (sensitivity != AudioSensitivity.UNKNOWN) {
            EventBus.getInstance().post(new SetAlertRequest(FrontPirState.UNKNOWN, BackPirState.UNKNOWN,
                    AudioSensorState.UNKNOWN, sensitivity, IntruderAlarmState.UNKNOWN, AlertFormat.UNKNOWN));
        }
    }
}
