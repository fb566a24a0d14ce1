/*
 * Carries only the result code of setting the greeting path. The body of the camera's reply is not
 * kept.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to SetGreetingFilePathRequest. */
public class GreetingFilePathReply {
    public final SettingActivity.ResultCode result;

    public GreetingFilePathReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
