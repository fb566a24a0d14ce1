package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;
import eu.evrolor.cerebro.setting.IntruderGreetingType;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets what the camera plays at an intrusion: the alarm or the greeting. The answer comes back as IntruderGreetingSettingReply. */
public class SetIntruderGreetingRequest extends SettingRequest {
    public final IntruderGreetingType type;

    public SetIntruderGreetingRequest(IntruderGreetingType type) {
        this.type = type;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("alert_file", "type", type);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new IntruderGreetingSettingReply(result);
    }
}
