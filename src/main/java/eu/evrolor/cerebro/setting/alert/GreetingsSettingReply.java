package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

/** The camera's "greetings" section: the time slots it greets in, -1 when it has no greetings. */
public class GreetingsSettingReply {
    public final int greetingsTime;

    public GreetingsSettingReply(JsonObject section) {
        greetingsTime = section.has("time") ? section.get("time").getAsInt() : -1;
    }
}
