/*
 * Dialog button listener that starts the Gmail login again for the given trial login screen.
 */
package eu.evrolor.cerebro.push.trial

import android.content.DialogInterface

class RetryGmailLoginListener(private val activity: LoginForTrialActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        LoginForTrialActivity.requestGmailLogin(activity)
    }
}
