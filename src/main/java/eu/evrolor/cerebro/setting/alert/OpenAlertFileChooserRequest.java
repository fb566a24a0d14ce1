package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;

/**
 * Asks the camera for the sound files in a folder of its SD card, for the chooser tagged tag; the
 * answer comes back as AlertFileListReply, with no list when the camera cannot give one.
 */
public class OpenAlertFileChooserRequest extends SettingRequest {
    public final String tag;
    public final String dir;

    public OpenAlertFileChooserRequest(String tag, String dir) {
        this.tag = tag;
        this.dir = dir;
    }

    @Override
    public JsonObject build() {
        return list(dir);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new AlertFileListReply(tag, files(result, reply));
    }

    /** The music "list" command for a folder. */
    public static JsonObject list(String dir) {
        JsonObject music = new JsonObject();
        music.addProperty("cmd", "list");
        music.addProperty("dir", dir);
        JsonObject json = new JsonObject();
        json.add("music", music);
        return json;
    }

    /** The listed files (type 1; folders are type 0) as {"name": path, "type": 1}; null when there is no list. */
    public static JSONArray files(SettingActivity.ResultCode result, JsonObject reply) {
        if (result != SettingActivity.ResultCode.SUCCESS || reply == null || !reply.has("files")) {
            return null;
        }
        JSONArray files = new JSONArray();
        try {
            for (JsonElement entry : reply.getAsJsonArray("files")) {
                JsonObject item = entry.getAsJsonObject();
                if (item.get("type").getAsInt() == 1) {
                    files.put(new JSONObject().put("name", item.get("name").getAsString()).put("type", 1));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return files;
    }
}
