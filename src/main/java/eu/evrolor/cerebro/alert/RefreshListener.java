package eu.evrolor.cerebro.alert;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.alert.storage.s3.ListObjectsTask;

/**
 * Pull-to-refresh: lists the camera's alert files again and adds the new ones to the list.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AlertActivity activity;

    RefreshListener(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A listing already running, or no storage yet, ends the pull at once.
        if (activity.loading || activity.storageClient == null) {
            activity.refreshLayout.setRefreshing(false);
            return;
        }
        activity.loading = true;
        new ListObjectsTask(activity.storageClient, true, activity.new KeyListCallback()).execute();
    }
}
