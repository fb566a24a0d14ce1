package eu.evrolor.cerebro.push.trial

/** The camera could not be asked; LoginSettingErrorListener sends the user to Drive, so only the wait ends here. */
class SettingFailureRunnable(private val listener: LoginSettingListener) : Runnable {
    override fun run() {
        LoginForTrialActivity.getLoadingDialog(listener.activity).dismiss()
    }
}
