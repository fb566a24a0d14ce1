package eu.evrolor.cerebro.setting.misc;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.LightMode;
import eu.evrolor.cerebro.setting.LightStrength;
import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "light" section: LED mode and strength; backward compatible cameras know no AUTO. */
public class LightSettingReply {
    public final LightMode mode;
    public final LightStrength strength;
    public final boolean backwardCompatible;

    public LightSettingReply(JsonObject section) {
        mode = SettingSection.state(section, "mode", LightMode.class);
        strength = SettingSection.state(section, "strength", LightStrength.class);
        backwardCompatible = SettingSection.flag(section, "backward_compatible");
    }
}
