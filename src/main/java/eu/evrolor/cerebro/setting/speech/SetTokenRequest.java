package eu.evrolor.cerebro.setting.speech;

import eu.evrolor.cerebro.setting.GoogleServiceState;

/** Links the camera's Google service to an account: the OAuth client and the account's token. The camera's "speech" section comes back as SpeechSettingReply. */
public class SetTokenRequest extends SpeechSettingRequest {

    public SetTokenRequest(GoogleServiceState state, String account, String clientId, String clientSecret, String token) {
        super(state, account, clientId, clientSecret, token);
    }
}
