/*
 * A single stateless listener object: each time a switch it is set on changes, it posts a
 * SetAlertRequest on the EventBus. One instance can therefore serve every such switch.
 */
package eu.evrolor.cerebro.setting.speech

import android.widget.CompoundButton
import app.event.bus.EventBus
import eu.evrolor.cerebro.setting.AlertFormat
import eu.evrolor.cerebro.setting.AudioSensitivity
import eu.evrolor.cerebro.setting.AudioSensorState
import eu.evrolor.cerebro.setting.BackPirState
import eu.evrolor.cerebro.setting.FrontPirState
import eu.evrolor.cerebro.setting.IntruderAlarmState
import eu.evrolor.cerebro.setting.alert.SetAlertRequest

/** The intruder alarm switch: only the alarm is set, the camera keeps its other alert settings. */
object ToggleSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The intruder alarm is the fifth of the six states and the only one taken from isChecked.
        // A setChecked call from code posts a request too.
        EventBus.getInstance().post(SetAlertRequest(FrontPirState.UNKNOWN, BackPirState.UNKNOWN, AudioSensorState.UNKNOWN,
                AudioSensitivity.UNKNOWN, if (isChecked) IntruderAlarmState.ON else IntruderAlarmState.OFF, AlertFormat.UNKNOWN))
    }
}
