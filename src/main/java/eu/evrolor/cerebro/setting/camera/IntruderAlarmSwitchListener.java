/*
 * refreshControls attaches this to the intruder alarm switch. On each check change it posts a
 * SetAlertRequest with the alarm ON or OFF and every other alert field UNKNOWN. refreshControls
 * detaches it while setting the cached state, so only user toggles reach it. The switch then shows
 * the requested position until the next redraw from cached state, for example after an AlertReply.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.alert.SetAlertRequest;
import app.event.bus.EventBus;

class IntruderAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AudioSettingFrag frag;

    IntruderAlarmSwitchListener(AudioSettingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the intruder alarm carries a value; the other alert settings stay as they are.
        EventBus.getInstance().post(new SetAlertRequest(FrontPirState.UNKNOWN, BackPirState.UNKNOWN, AudioSensorState.UNKNOWN, AudioSensitivity.UNKNOWN,
                isChecked ? IntruderAlarmState.ON : IntruderAlarmState.OFF, AlertFormat.UNKNOWN));
    }
}
