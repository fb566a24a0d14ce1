package eu.evrolor.cerebro;

class ExpiredTaskRunnable implements Runnable {
    final RefreshTimerTask task;

    ExpiredTaskRunnable(RefreshTimerTask task) {
        this.task = task;
    }

    /** Renews the service grants once their record has expired. */
    @Override
    public void run() {
        task.menu.checkMultiGrant();
    }
}
