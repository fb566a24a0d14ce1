/*
 * Runs after a refresh with the same UI reset as after a load. It redraws the adapter, shows and
 * enables the list, hides the loading bar and ends pull-to-refresh; unlike the load version, it
 * clears loading before the unread check.
 */
package eu.evrolor.cerebro.alert;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.evrolor.icam.util.CameraRegistry;
import eu.evrolor.cerebro.prefs.AlertStore;

class AlertRefreshRunnable implements Runnable {

    final AlertActivity activity;

    AlertRefreshRunnable(AlertActivity owner) {
        this.activity = owner;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        activity.alertListView.setVisibility(View.VISIBLE);
        activity.loadingBar.setVisibility(View.GONE);
        activity.alertListView.setEnabled(true);
        activity.refreshLayout.setEnabled(true);
        activity.loading = false;
        // Checked before setRefreshing(false), so the camera's unread count is zeroed only when a
        // pull-to-refresh was under way.
        if (activity.refreshLayout.isRefreshing()) {
            AlertStore.getInstance(activity).setUnreadCount(CameraRegistry.getInstance().getCamera(activity.deviceId), 0);
        }
        activity.refreshLayout.setRefreshing(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
