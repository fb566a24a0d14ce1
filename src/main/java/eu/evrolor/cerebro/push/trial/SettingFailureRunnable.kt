package eu.evrolor.cerebro.push.trial

/** The camera could not be asked for its Drive account: the user logs in to Drive. */
class SettingFailureRunnable(private val listener: LoginSettingListener) : Runnable {
    override fun run() {
        LoginForTrialActivity.getLoadingDialog(listener.activity).dismiss()
        LoginForTrialActivity.requestGmailLogin(listener.activity)
    }
}
