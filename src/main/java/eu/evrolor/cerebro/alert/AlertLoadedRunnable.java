/*
 * Runs when an alert load finishes and puts the screen back into its usable state. It swaps the
 * loading bar for the enabled list, redraws the adapter, ends pull-to-refresh, lets orientation
 * follow the user again and clears loading.
 */
package eu.evrolor.cerebro.alert;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.evrolor.icam.util.CameraRegistry;
import eu.evrolor.cerebro.prefs.AlertStore;

class AlertLoadedRunnable implements Runnable {
    final AlertActivity activity;

    AlertLoadedRunnable(AlertActivity owner) {
        this.activity = owner;
    }

    public void run() {
        activity.alertListView.setVisibility(View.VISIBLE);
        activity.loadingBar.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
        activity.alertListView.setEnabled(true);
        activity.refreshLayout.setEnabled(true);
        // The unread count for the current camera is reset only when refreshLayout.isRefreshing() holds. This
        // is checked before refreshing is switched off.
        if (activity.refreshLayout.isRefreshing()) {
            AlertStore.getInstance(activity).setUnreadCount(CameraRegistry.getInstance().getCamera(activity.deviceId), 0);
        }
        activity.refreshLayout.setRefreshing(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // Cleared last, so code that checks loading sees false only after every view has been
        // reset.
        activity.loading = false;
    }
}
