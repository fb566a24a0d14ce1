/*
 * Dialog button listener that leaves the trial login and goes on to the main menu.
 */
package eu.evrolor.cerebro.push.trial

import android.content.DialogInterface

class SkipGmailLoginListener(private val activity: LoginForTrialActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        LoginForTrialActivity.proceedToMainMenu(activity)
    }
}
