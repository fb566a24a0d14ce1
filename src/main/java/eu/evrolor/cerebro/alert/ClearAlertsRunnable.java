/*
 * Runs after checked alerts are removed from alertDb. It resets the selection state and, when no
 * alerts remain, leaves selection mode and loads the list again.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.Logger;

class ClearAlertsRunnable implements Runnable {

    final AlertActivity activity;

    ClearAlertsRunnable(AlertActivity owner) {
        this.activity = owner;
    }

    @Override
    public void run() {
        // Once alertDb has been released it is null; nothing is deleted and only a warning is
        // logged.
        if (activity.alertDb == null) {
            Logger.warn(AlertActivity.TAG, "mAlertItemDB is released before.");
            return;
        }

        activity.alertDb.deleteChecked();
        activity.selectedCount = 0;
        activity.allSelected = true;
        activity.toggleSelection();
        activity.stopLoading();
        if (activity.alertDb.getCount() == 0) {
            activity.selectionMode = false;
            activity.updateAdapter();
            activity.loadAlerts();
        }
    }
}
