/*
 * Stops the activity's pull-to-refresh spinner when run; it holds only the activity whose
 * refreshLayout it clears.
 */
package eu.evrolor.cerebro.alert;

class HideRefreshRunnable implements Runnable {
    final AlertActivity activity;

    HideRefreshRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
