package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "patio" section: whether it is a patio (outdoor) camera, which has no intruder alarm. */
public class PatioSupportedReply {
    public final boolean isPatioSupported;

    public PatioSupportedReply(JsonObject section) {
        isPatioSupported = SettingSection.flag(section, "supported");
    }
}
