package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to a change of the system-event pushes. */
public class SetEventConfigurableReply {
    public final SettingActivity.ResultCode result;

    public SetEventConfigurableReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
