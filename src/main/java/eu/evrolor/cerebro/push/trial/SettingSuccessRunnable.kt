package eu.evrolor.cerebro.push.trial

/** The camera answered; its Drive account decides the next screen, so only the wait ends here. */
class SettingSuccessRunnable(private val listener: LoginSettingListener) : Runnable {
    override fun run() {
        LoginForTrialActivity.getLoadingDialog(listener.activity).dismiss()
    }
}
