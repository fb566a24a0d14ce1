/*
 * Runnable that reaches the pager activity through a page change listener and calls refresh. It
 * refreshes only if refreshEnabled is still set at the moment it runs.
 */
package eu.evrolor.cerebro.alert;

class DeferredTaskRunnable implements Runnable {
    final FullAlertPagerActivity.PageChangeListener owner;

    DeferredTaskRunnable(FullAlertPagerActivity.PageChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.refreshEnabled) {
            owner.activity.refresh();
        }
    }
}
