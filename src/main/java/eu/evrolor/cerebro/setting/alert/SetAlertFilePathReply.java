/*
 * Holds only the result code that SetAlertFilePathRequest gets back. The new path is not echoed
 * here.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to SetAlertFilePathRequest. */
public class SetAlertFilePathReply {
    public final SettingActivity.ResultCode result;

    public SetAlertFilePathReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
