package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the time slots to greet in, one bit each (morning bit 0 ... night bit 3). The answer comes back as GreetingsSetReply. */
public class SetGreetingsRequest extends SettingRequest {
    public final int greetingsTime;

    public SetGreetingsRequest(int greetingsTime) {
        this.greetingsTime = greetingsTime;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("greetings", "time", greetingsTime);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new GreetingsSetReply(result);
    }
}
