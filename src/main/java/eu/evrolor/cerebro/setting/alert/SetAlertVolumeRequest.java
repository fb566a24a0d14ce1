/*
 * Sends the getValue() of the chosen volume as the "volume" key and keeps only the result code.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;
import eu.evrolor.cerebro.setting.SettingType;

/** Sets the alarm volume (the camera's "alert_volume" section). The answer comes back as SetAlertVolumeReply. */
public class SetAlertVolumeRequest extends SettingRequest {
    public final SettingType.AlertVolume volume;

    public SetAlertVolumeRequest(SettingType.AlertVolume volume) {
        this.volume = volume;
    }

    @Override
    public JsonObject build() {
        // volume must not be null, because getValue() is called on it directly here.
        return SettingSection.set("alert_volume", "volume", volume.getValue());
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // The body of the reply is dropped. To see the level the camera keeps, the "alert_volume"
        // section must be read again.
        return new SetAlertVolumeReply(result);
    }
}
