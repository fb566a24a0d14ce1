/*
 * Moves connector success and failure onto the UI thread as runnables built from this listener.
 */
package eu.evrolor.cerebro.push.trial

import eu.evrolor.cerebro.setting.CameraConnector

class LoginSettingListener(val activity : LoginForTrialActivity) : CameraConnector.SettingCommandListener(){
    override fun onSettingSuccess() {
        activity.runOnUiThread(SettingSuccessRunnable(this))
    }

    override fun onSettingFailure() {
        activity.runOnUiThread(SettingFailureRunnable(this))
    }

}
