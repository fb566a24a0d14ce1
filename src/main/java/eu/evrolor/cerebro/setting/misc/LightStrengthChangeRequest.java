/*
 * Builds the "light" request that sets "strength", the same section LightModeChangeRequest writes
 * under "mode". The answer is reduced to SetLightStrengthReply, which holds only the result code.
 */
package eu.evrolor.cerebro.setting.misc;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.LightStrength;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "light" settings; the camera's answer comes back as SetLightStrengthReply. */
public class LightStrengthChangeRequest extends SettingRequest {
    public final LightStrength strength;

    public LightStrengthChangeRequest(LightStrength strength) {
        this.strength = strength;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("light", "strength", strength);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // Only the result survives; any values in the reply are not read.
        return new SetLightStrengthReply(result);
    }
}
