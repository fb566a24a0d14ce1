/*
 * Reads each sensor choice and the alert format from the "alert" section into its own field, one
 * key per field. Each value goes through SettingSection.state with that field's enum class, and
 * all fields are fixed at construction.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "alert" section: the sensors that raise an alert, and how the alert is sent. */
public class AlertReply {
    public final FrontPirState frontPirState;
    public final BackPirState backPirState;
    public final AudioSensorState audioSensorState;
    /**
     * Holds the same value as audioSensorState, because it is copied from that field rather than
     * read from the section again.
     */
    public final AudioSensorState audioSensor;
    public final AudioSensitivity audioSensitivity;
    public final IntruderAlarmState intruderAlarm;
    public final AlertFormat alertFormat;

    public AlertReply(JsonObject section) {
        // These keys match the ones SetAlertRequest writes, so the fields of a reply can be
        // changed and sent back one for one.
        frontPirState = SettingSection.state(section, "front_pir", FrontPirState.class);
        backPirState = SettingSection.state(section, "back_pir", BackPirState.class);
        audioSensorState = SettingSection.state(section, "audio_sensor", AudioSensorState.class);
        // This must come after the line above. A blank final field cannot be read before it is
        // assigned.
        audioSensor = audioSensorState;
        audioSensitivity = SettingSection.state(section, "audio_sensitivity", AudioSensitivity.class);
        intruderAlarm = SettingSection.state(section, "intruder_alarm", IntruderAlarmState.class);
        alertFormat = SettingSection.state(section, "format", AlertFormat.class);
    }
}
