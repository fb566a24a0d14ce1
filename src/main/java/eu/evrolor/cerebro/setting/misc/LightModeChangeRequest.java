/*
 * Builds the "light" request that sets "mode". Its reply keeps only the result code, so a
 * subscriber learns whether the change took but not which mode the camera now reports.
 */
package eu.evrolor.cerebro.setting.misc;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.LightMode;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "light" settings; the camera's answer comes back as SetLightModeReply. */
public class LightModeChangeRequest extends SettingRequest {
    public final LightMode mode;

    public LightModeChangeRequest(LightMode mode) {
        this.mode = mode;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("light", "mode", mode);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // The reply json is ignored; SetLightModeReply carries only the result.
        return new SetLightModeReply(result);
    }
}
