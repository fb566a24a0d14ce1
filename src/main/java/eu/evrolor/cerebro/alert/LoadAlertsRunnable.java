package eu.evrolor.cerebro.alert;

import android.view.View;

/**
 * Shows the loading state and connects to the camera's alert storage, which lists the alerts.
 */
class LoadAlertsRunnable implements Runnable {
    final AlertActivity activity;

    LoadAlertsRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading = true;
        activity.alertListView.setVisibility(View.INVISIBLE);
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.connectStorage();
    }
}
