/*
 * Pairs a ConfigRequest's result code with the reply's "config" object, exactly as
 * ConfigRequest.reply hands them over; neither value is checked here.
 */
package eu.evrolor.cerebro.setting.config;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * The camera's config, null unless result is SUCCESS.
 */
public class ConfigReply {
    public final SettingActivity.ResultCode result;
    public final JsonObject config;

    public ConfigReply(SettingActivity.ResultCode result, JsonObject config) {
        this.result = result;
        this.config = config;
    }
}
