package eu.evrolor.cerebro.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera keeps each group of settings in a section of its own ("audio", "alert", "light" ...).
 * A request is {section: {"cmd":"get"}} or {section: {"cmd":"set", key: value ...}}; the camera
 * answers with the section. States travel by their enum names; UNKNOWN (or null) is left out of a
 * set, so the camera keeps what it has.
 */
public final class SettingSection {

    private SettingSection() {
    }

    public static JsonObject get(String section) {
        return command(section, "get");
    }

    /** keyValues: name, value, name, value ... */
    public static JsonObject set(String section, Object... keyValues) {
        JsonObject json = command(section, "set");
        JsonObject block = json.getAsJsonObject(section);
        for (int i = 0; i < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            String key = (String) keyValues[i];
            if (value instanceof Boolean) {
                block.addProperty(key, (Boolean) value);
            } else if (value instanceof Number) {
                block.addProperty(key, (Number) value);
            } else if (value != null && !"UNKNOWN".equals(value.toString())) {
                block.addProperty(key, value.toString());
            }
        }
        return json;
    }

    private static JsonObject command(String section, String cmd) {
        JsonObject block = new JsonObject();
        block.addProperty("cmd", cmd);
        JsonObject json = new JsonObject();
        json.add(section, block);
        return json;
    }

    /** The section of a reply, empty when the reply has none. */
    public static JsonObject of(JsonObject reply, String section) {
        return reply != null && reply.has(section) && reply.get(section).isJsonObject()
                ? reply.getAsJsonObject(section) : new JsonObject();
    }

    /** The state stored under key; UNKNOWN when the camera reports none or another. */
    public static <E extends Enum<E>> E state(JsonObject section, String key, Class<E> type) {
        JsonElement value = section.get(key);
        try {
            return Enum.valueOf(type, value.getAsString());
        } catch (RuntimeException e) {
            return Enum.valueOf(type, "UNKNOWN");
        }
    }

    public static boolean flag(JsonObject section, String key) {
        JsonElement value = section.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    /** Reads a section's current values and makes the reply event the fragments listen for. */
    public interface ReplyMaker {
        Object make(JsonObject section);
    }

    /** Asks the camera for one section; no reply event when the camera does not answer. */
    public static SettingRequest query(final String section, final ReplyMaker maker) {
        return new SettingRequest() {
            @Override
            public JsonObject build() {
                return get(section);
            }

            @Override
            public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
                return result == SettingActivity.ResultCode.SUCCESS ? maker.make(of(reply, section)) : null;
            }
        };
    }

    /** The queries whose replies the settings fragments draw from, in the order they are sent. */
    public static List<SettingRequest> queries() {
        List<SettingRequest> queries = new ArrayList<>();
        queries.add(query("audio", eu.evrolor.cerebro.setting.audio.VolumeSettingReply::new));
        queries.add(query("alert", eu.evrolor.cerebro.setting.alert.AlertReply::new));
        queries.add(query("alert_volume", eu.evrolor.cerebro.setting.alert.AlertVolumeSettingReply::new));
        queries.add(query("greetings", eu.evrolor.cerebro.setting.alert.GreetingsSettingReply::new));
        queries.add(query("alert_file", eu.evrolor.cerebro.setting.alert.AlertFilePathReply::new));
        queries.add(query("patio", eu.evrolor.cerebro.setting.alert.PatioSupportedReply::new));
        queries.add(query("zone", eu.evrolor.cerebro.setting.alert.GetAlertZoneSettingReply::new));
        queries.add(query("clip", eu.evrolor.cerebro.setting.alert.VideoClipSettingReply::new));
        queries.add(query("event", eu.evrolor.cerebro.setting.alert.GetEventConfigurableReply::new));
        queries.add(query("light", eu.evrolor.cerebro.setting.misc.LightSettingReply::new));
        queries.add(query("backlight", eu.evrolor.cerebro.setting.misc.BacklightCompensationReply::new));
        queries.add(query("speech", s -> new eu.evrolor.cerebro.setting.speech.SpeechSettingReply(SettingActivity.ResultCode.SUCCESS, s)));
        queries.add(query("motion_track", s -> new eu.evrolor.cerebro.setting.alert.GetMotionTrackReply()));
        return queries;
    }
}
