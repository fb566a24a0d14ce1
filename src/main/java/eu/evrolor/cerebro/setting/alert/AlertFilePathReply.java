package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.IntruderGreetingType;
import eu.evrolor.cerebro.setting.SettingSection;

/**
 * The camera's "alert_file" section: whether it plays a chosen alarm file and greetings, the alarm
 * and greeting files, and what it plays at an intrusion (UNKNOWN when it has no such choice).
 */
public class AlertFilePathReply {
    public final boolean isAlertFileSupported;
    public final boolean isGreetingSupported;
    public final String alertFilePath;
    public final IntruderGreetingType intruderGreetingType;
    public final String greetingFilePath;

    public AlertFilePathReply(JsonObject section) {
        isAlertFileSupported = SettingSection.flag(section, "supported");
        isGreetingSupported = SettingSection.flag(section, "greeting_supported");
        alertFilePath = text(section, "path");
        intruderGreetingType = SettingSection.state(section, "type", IntruderGreetingType.class);
        greetingFilePath = text(section, "greeting_path");
    }

    private static String text(JsonObject section, String key) {
        return section.has(key) ? section.get(key).getAsString() : "";
    }
}
