package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;

/**
 * Asks the camera to learn a face ("learn"): it answers with the learning code the cloud takes, or
 * with the special mode (privacy, capturing) that keeps it from learning.
 */
public class LearningCodeRequest extends SettingRequest {

    @Override
    public JsonObject build() {
        JsonObject block = new JsonObject();
        block.addProperty("cmd", "learn");
        JsonObject json = new JsonObject();
        json.add("face_recognition", block);
        return json;
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new LearningCodeReply(reply == null ? new JsonObject() : reply.getAsJsonObject("face_recognition"));
    }
}
