/*
 * Runnable that calls update(true) on the pager activity's recognizer each time it runs.
 */
package eu.evrolor.cerebro.alert;

class DelayedRefreshRunnable implements Runnable {
    final FullAlertPagerActivity activity;

    DelayedRefreshRunnable(FullAlertPagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recognizer.update(true);
    }
}
