/*
 * Drives the Gmail login step for a trial, opened from a notification carrying KEY_AMID. It shows
 * a blocking progress dialog and starts a CameraConnector, whose listeners call back through the
 * companion functions. They either go to the main menu or start DriveLoginActivity, and that
 * result is handled in onActivityResult.
 */
package eu.evrolor.cerebro.push.trial

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evrolor.icam.util.NetworkUtil
import eu.evrolor.cerebro.MainMenuActivity
import eu.evrolor.cerebro.install.DriveLoginActivity
import eu.evrolor.cerebro.setting.CameraConnector
import eu.securecam.cerebro.R

class LoginForTrialActivity : AppCompatActivity() {

    /**
     * These statics let the listener classes reach the activity's private members.
     */
    companion object {

        @JvmStatic
        fun proceedToMainMenu(target : LoginForTrialActivity) {
            target.launchMainMenu()
        }

        @JvmStatic
        fun getLoadingDialog(target : LoginForTrialActivity) : ProgressDialog {
            return target.loadingDialog
        }

        @JvmStatic
        fun requestGmailLogin(target : LoginForTrialActivity) {
            target.startGmailLogin()
        }

    }

    private lateinit var amid: String
    private lateinit var settingCommand: CameraConnector
    private lateinit var loadingDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        amid = intent.getStringExtra("KEY_AMID") ?: ""
        // An empty amid or no network skips the login step and goes straight to the main menu.
        if (amid.isEmpty() || !NetworkUtil.isConnected(this)) {
            launchMainMenu()
            return
        }

        // The dialog cannot be dismissed by back or by an outside touch; getLoadingDialog hands it
        // to other code.
        loadingDialog = ProgressDialog(this)
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setMessage(getString(R.string.common_loading))
        loadingDialog.show()

        // device setting
        settingCommand = CameraConnector(this, amid)
        // Both listeners are set before start, so no callback can be missed.
        settingCommand.setSettingCommandListener(LoginSettingListener(this))
        settingCommand.setSettingCommandErrorListener(LoginSettingErrorListener(this))
        settingCommand.start()
    }

    private fun launchMainMenu() {
        val main_menu = Intent(this, MainMenuActivity::class.java)
        startActivity(main_menu)
        // finish removes this activity, so back does not return to it.
        finish()
    }

    private fun startGmailLogin() {
        val intent = DriveLoginActivity.createIntent(this, amid)
        // 1297 is the code that onActivityResult checks.
        startActivityForResult(intent, 1297)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1297) {
            when (resultCode) {
                // Any result other than OK, cancel included, shows a dialog to retry or skip the
                // login.
                Activity.RESULT_OK -> launchMainMenu()
                else ->
                    // login not completed: offer to retry or skip
                    AlertDialog.Builder(this).setMessage(R.string.trial_notificaiton_login_gmail_msg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.common_ok, RetryGmailLoginListener(this))
                            .setNegativeButton(R.string.common_skip, SkipGmailLoginListener(this))
                            .show()
            }
        }
    }

}
