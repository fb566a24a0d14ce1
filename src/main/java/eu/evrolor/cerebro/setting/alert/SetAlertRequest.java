/*
 * Writes all six alert choices in one set of the "alert" section, using the keys AlertReply reads.
 * Only the result code is kept, wrapped in SetAlertModeReply.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "alert" settings; the camera's answer comes back as SetAlertModeReply. */
public class SetAlertRequest extends SettingRequest {
    public final FrontPirState frontPir;
    public final BackPirState backPir;
    public final AudioSensorState audioSensor;
    public final AudioSensitivity audioSensitivity;
    public final IntruderAlarmState intruderAlarm;
    public final AlertFormat alertFormat;

    /**
     * All six values are sent each time. A caller that changes one setting must therefore pass the
     * current states of the other five, for example from an AlertReply's fields.
     */
    public SetAlertRequest(FrontPirState frontPir, BackPirState backPir, AudioSensorState audioSensor,
            AudioSensitivity audioSensitivity, IntruderAlarmState intruderAlarm, AlertFormat alertFormat) {
        this.frontPir = frontPir;
        this.backPir = backPir;
        this.audioSensor = audioSensor;
        this.audioSensitivity = audioSensitivity;
        this.intruderAlarm = intruderAlarm;
        this.alertFormat = alertFormat;
    }

    @Override
    public JsonObject build() {
        // Keys and values alternate in the argument list. Reordering or dropping a pair would send
        // the wrong value under a key.
        return SettingSection.set("alert", "front_pir", frontPir, "back_pir", backPir, "audio_sensor", audioSensor,
                "audio_sensitivity", audioSensitivity, "intruder_alarm", intruderAlarm, "format", alertFormat);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // The body of the reply is ignored. The caller learns only whether the camera accepted the
        // change.
        return new SetAlertModeReply(result);
    }
}
