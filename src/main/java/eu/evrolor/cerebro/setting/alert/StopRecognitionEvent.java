/*
 * Builds the request body with the command block {"cmd": "stop"} nested under the
 * "face_recognition" key, and reply returns null whatever the result code or reply body.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;

/** Ends the camera's face learning ("stop"); nothing waits for the answer. */
public class StopRecognitionEvent extends SettingRequest {

    @Override
    public JsonObject build() {
        JsonObject block = new JsonObject();
        block.addProperty("cmd", "stop");
        JsonObject json = new JsonObject();
        json.add("face_recognition", block);
        return json;
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return null;
    }
}
