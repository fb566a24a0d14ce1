package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to a change of the LED light strength. */
public class SetLightStrengthReply {
    public final SettingActivity.ResultCode result;

    public SetLightStrengthReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
