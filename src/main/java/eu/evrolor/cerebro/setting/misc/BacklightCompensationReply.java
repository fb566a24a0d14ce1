package eu.evrolor.cerebro.setting.misc;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SwitchState;
import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "backlight" section: backlight compensation (WDR) on or off. */
public class BacklightCompensationReply {
    public final SwitchState state;

    public BacklightCompensationReply(JsonObject section) {
        state = SettingSection.state(section, "state", SwitchState.class);
    }
}
