/*
 * Builds the request {"config": {"cmd": "get"}} and turns the camera's answer into a ConfigReply.
 */
package eu.evrolor.cerebro.setting.config;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;

/**
 * Asks the camera for its whole config (the json CameraSettings reads).
 */
public class ConfigRequest extends SettingRequest {

    @Override
    public JsonObject build() {
        JsonObject get = new JsonObject();
        get.addProperty("cmd", "get");
        JsonObject json = new JsonObject();
        json.add("config", get);
        return json;
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // A null reply gives a null config but keeps the result; otherwise the "config" member is
        // taken, which Gson returns as null when it is absent.
        return new ConfigReply(result, reply == null ? null : reply.getAsJsonObject("config"));
    }
}
