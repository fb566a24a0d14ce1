package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to a change of backlight compensation. */
public class SetBacklightModeReply {
    public final SettingActivity.ResultCode result;

    public SetBacklightModeReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
