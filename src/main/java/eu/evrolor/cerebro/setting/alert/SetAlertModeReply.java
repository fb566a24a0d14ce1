package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to a change of its alert (sensor) settings. */
public class SetAlertModeReply {
    public final SettingActivity.ResultCode result;

    public SetAlertModeReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
