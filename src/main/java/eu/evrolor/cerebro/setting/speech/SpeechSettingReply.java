/*
 * Reads the camera's "speech" section into a result code, an ON or OFF Google service state and an
 * account string.
 */
package eu.evrolor.cerebro.setting.speech;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.GoogleServiceState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "speech" section after a change: its Google service state and linked account. */
public class SpeechSettingReply {
    public final SettingActivity.ResultCode result;
    public final GoogleServiceState state;
    public final String account;

    public SpeechSettingReply(SettingActivity.ResultCode result, JsonObject section) {
        this.result = result;
        // Only the exact text "ON" gives ON. "on", "OFF" or a missing key, which is read as "",
        // all give OFF.
        state = "ON".equals(text(section, "google"))
                ? GoogleServiceState.ON : GoogleServiceState.OFF;
        account = text(section, "account");
    }

    /**
     * A missing key gives "". A key that holds an object or array makes Gson's getAsString throw.
     */
    private static String text(JsonObject section, String key) {
        return section.has(key) ? section.get(key).getAsString() : "";
    }
}
