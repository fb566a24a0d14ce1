package eu.evrolor.cerebro.setting.speech;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.GoogleServiceState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Links the camera's Google service to an account: the OAuth client and the account's token. The camera's "speech" section comes back as SpeechSettingReply. */
public class SetTokenRequest extends SettingRequest {
    public final GoogleServiceState state;
    public final String account;
    public final String clientId;
    public final String clientSecret;
    public final String token;

    public SetTokenRequest(GoogleServiceState state, String account, String clientId, String clientSecret, String token) {
        this.state = state;
        this.account = account;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.token = token;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("speech", "google", state, "account", account, "client_id", clientId,
                "client_secret", clientSecret, "token", token);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new SpeechSettingReply(result, SettingSection.of(reply, "speech"));
    }
}
