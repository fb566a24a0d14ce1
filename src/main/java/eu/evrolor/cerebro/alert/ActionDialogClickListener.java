/*
 * Dialog button handler that sends a delete request through ServiceDeleteLoader for the pager
 * activity's cameraId and alertId. It does this whichever button is pressed and passes the host
 * activity along.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;

import eu.evrolor.cerebro.noonlight.ServiceDeleteLoader;

class ActionDialogClickListener implements DialogInterface.OnClickListener {
    final FullAlertPagerActivity activity;

    ActionDialogClickListener(FullAlertPagerActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ServiceDeleteLoader.Companion.sendDeleteRequest(activity.cameraId, activity.alertId, activity.hostActivity);
    }
}
