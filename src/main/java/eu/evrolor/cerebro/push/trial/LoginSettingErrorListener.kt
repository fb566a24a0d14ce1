/*
 * Maps connector errors and setting results to the next login step for LoginForTrialActivity.
 */
package eu.evrolor.cerebro.push.trial

import eu.evrolor.cerebro.setting.CameraConnector
import eu.evrolor.cerebro.setting.RecordingMode

class LoginSettingErrorListener(private val activity : LoginForTrialActivity) : CameraConnector.SettingCommandErrorListener(){

    /**
     * Any error code asks for Gmail login.
     */
    override fun onSettingError(i : Int) {
        LoginForTrialActivity.requestGmailLogin(activity)
    }

    override fun onSettingResult(rcdmd: RecordingMode?, eml: String?, fil: String?, drvuid: String?, drvrt: String?) {
        // A null or empty drvuid asks for Gmail login; any other value goes to the main menu.
        if (drvuid == null || drvuid.isEmpty()) {
            LoginForTrialActivity.requestGmailLogin(activity)
            return
        }
        LoginForTrialActivity.proceedToMainMenu(activity)
    }

}
