package eu.evrolor.cerebro.setting.recording;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to GoogleLoginRequest: on SUCCESS, account is the one it now records to. */
public class SetGoogleAccountReply {
    public final SettingActivity.ResultCode result;
    public final String account;

    public SetGoogleAccountReply(SettingActivity.ResultCode result, String account) {
        this.result = result;
        this.account = account == null ? "" : account;
    }
}
