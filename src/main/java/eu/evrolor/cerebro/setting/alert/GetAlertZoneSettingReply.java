package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.ZoneEnhanceState;
import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "zone" section: zone enhance, UNKNOWN on a camera without it. */
public class GetAlertZoneSettingReply {
    public final ZoneEnhanceState zoneEnhanceState;

    public GetAlertZoneSettingReply(JsonObject section) {
        zoneEnhanceState = SettingSection.state(section, "zone_enhance", ZoneEnhanceState.class);
    }
}
