package eu.evrolor.cerebro.setting.audio;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to a change of its audio settings. */
public class SetAudioReply {
    public final SettingActivity.ResultCode result;

    public SetAudioReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
