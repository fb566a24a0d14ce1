package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the alarm sound file ("" is the built-in alarm). The answer comes back as SetAlertFilePathReply. */
public class SetAlertFilePathRequest extends SettingRequest {
    public final String path;

    public SetAlertFilePathRequest(String path) {
        this.path = path;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("alert_file", "path", path);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new SetAlertFilePathReply(result);
    }
}
