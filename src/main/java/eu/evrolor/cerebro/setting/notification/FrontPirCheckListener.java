/*
 * Posts a SetAlertRequest on the EventBus each time the front PIR switch changes, with
 * FrontPirState ON when it is checked and OFF when it is not.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.SetAlertRequest;
import app.event.bus.EventBus;

class FrontPirCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    FrontPirCheckListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the first of the request's six states comes from the switch. Back PIR, audio
        // sensor, sensitivity, intruder alarm and alert format are all sent as UNKNOWN.
        EventBus.getInstance().post(new SetAlertRequest(isChecked ? FrontPirState.ON : FrontPirState.OFF, BackPirState.UNKNOWN,
                AudioSensorState.UNKNOWN, AudioSensitivity.UNKNOWN, IntruderAlarmState.UNKNOWN, AlertFormat.UNKNOWN));
    }
}
