/*
 * Handles taps on the cloud plan upgrade button. With no Google account on the hosting activity it
 * shows an OK dialog and stops; otherwise it launches the intent from BuyIntentSupplier for the
 * fragment's camera.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View
import com.evrolor.icam.uiwidget.dialog.DialogBuilder
import eu.evrolor.cerebro.setting.DeviceState
import eu.securecam.cerebro.R

internal class CloudClickListener(internal val fragment: CloudFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if ((fragment.activity as DeviceState).googleAccount().length == 0) {
            val cancelBuilder = DialogBuilder(fragment.activity)
            cancelBuilder.setMessage(R.string.google_drive_set_google_account_2)
            cancelBuilder.setPositiveButton(R.string.common_ok, OkClickListener(this))
            cancelBuilder.show()
            return
        }
        // The account passed is the fragment's cached copy, which refreshUi reloads from the
        // activity. The flag is true here, as in the fragment's account-reply handler.
        fragment.startActivity(BuyIntentSupplier(fragment.iCamId, fragment.googleAccount, true).provide())
    }


}
