package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to a change of the LED light mode. */
public class SetLightModeReply {
    public final SettingActivity.ResultCode result;

    public SetLightModeReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
