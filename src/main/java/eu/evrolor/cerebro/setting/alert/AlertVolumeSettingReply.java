package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

/** The camera's "alert_volume" section: the alarm volume level, -1 when the camera has none. */
public class AlertVolumeSettingReply {
    public final int alertVolume;

    public AlertVolumeSettingReply(JsonObject section) {
        alertVolume = section.has("volume") ? section.get("volume").getAsInt() : -1;
    }
}
