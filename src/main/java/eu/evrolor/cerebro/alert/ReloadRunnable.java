package eu.evrolor.cerebro.alert;

/**
 * Indexes a full listing off the main thread.
 */
class ReloadRunnable implements Runnable {
    final AlertActivity.ReloadCallback callback;

    ReloadRunnable(AlertActivity.ReloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity().indexPendingUrls();
    }
}
