/*
 * Sends the zone enhance state under "zone_enhance" in the "zone" section, the key
 * GetAlertZoneSettingReply reads. Only the result code is kept.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.ZoneEnhanceState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "zone" settings; the camera's answer comes back as SetAlertZoneEnhanceReply. */
public class SetZoneEnhanceRequest extends SettingRequest {
    public final ZoneEnhanceState zoneEnhance;

    public SetZoneEnhanceRequest(ZoneEnhanceState zoneEnhance) {
        this.zoneEnhance = zoneEnhance;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("zone", "zone_enhance", zoneEnhance);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // The body of the reply is ignored. To see the state the camera keeps, the "zone" section
        // must be read again.
        return new SetAlertZoneEnhanceReply(result);
    }
}
