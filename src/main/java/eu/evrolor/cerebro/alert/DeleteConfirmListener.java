/*
 * Handles confirmation of a delete. It locks orientation, shows a deleting progress at 0%, then
 * starts the activity's DeleteAlertsTask on a new thread so the UI thread does not wait for it.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

/*
 * Start deleting
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final AlertActivity activity;

    DeleteConfirmListener(AlertActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BitmapLoader.lockOrientation(activity);
        activity.showRefresh(R.string.common_deleting, "0%");
        // DeleteAlertsTask is an inner class of the activity, so it is created through this
        // activity instance.
        new Thread(activity.new DeleteAlertsTask()).start();
    }
}
