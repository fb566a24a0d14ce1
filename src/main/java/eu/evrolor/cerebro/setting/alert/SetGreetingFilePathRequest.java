/*
 * Writes path under "greeting_path" in the "alert_file" section, which AlertFilePathReply reads
 * back as greetingFilePath. Only the result code is kept.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the greeting sound file. The answer comes back as GreetingFilePathReply. */
public class SetGreetingFilePathRequest extends SettingRequest {
    public final String path;

    public SetGreetingFilePathRequest(String path) {
        this.path = path;
    }

    @Override
    public JsonObject build() {
        // Only greeting_path is passed. The alarm path and the intrusion type in the same section
        // are not part of this request.
        return SettingSection.set("alert_file", "greeting_path", path);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new GreetingFilePathReply(result);
    }
}
