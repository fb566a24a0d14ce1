/*
 * Builds the "backlight" request that sets "state" to ON or OFF, the key
 * BacklightCompensationReply reads back. The answer becomes SetBacklightModeReply with just the
 * result code.
 */
package eu.evrolor.cerebro.setting.misc;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SwitchState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "backlight" settings; the camera's answer comes back as SetBacklightModeReply. */
public class SetBacklightRequest extends SettingRequest {
    public final SwitchState state;

    public SetBacklightRequest(SwitchState state) {
        this.state = state;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("backlight", "state", state);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new SetBacklightModeReply(result);
    }
}
