package eu.evrolor.cerebro.setting.recording;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.RecordingMode;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/**
 * Hands the camera a Google account to record to: the recording mode, the web client and the
 * authorization the user gave; the camera keeps the account in its "setting" section ("rcdmd",
 * "eml"). The answer comes back as SetGoogleAccountReply.
 */
public class GoogleLoginRequest extends SettingRequest {
    public final RecordingMode mode;
    public final String clientId;
    public final String clientSecret;
    public final String account;
    public final String authCode;

    public GoogleLoginRequest(RecordingMode mode, String clientId, String clientSecret, String account, String authCode) {
        this.mode = mode;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.account = account;
        this.authCode = authCode;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("setting", "rcdmd", mode, "eml", account, "cid", clientId, "csec", clientSecret,
                "code", authCode);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        JsonObject setting = SettingSection.of(reply, "setting");
        return new SetGoogleAccountReply(result, setting.has("eml") ? setting.get("eml").getAsString() : "");
    }
}
