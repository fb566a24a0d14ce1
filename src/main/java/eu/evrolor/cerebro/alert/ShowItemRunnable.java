/*
 * When run, it writes a debug line with the alert key and row, then selects that row in the alert
 * list; the key is used only in the log line.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.Logger;

/**
 * Scrolls the list to one alert.
 */
class ShowItemRunnable implements Runnable {
    final AlertActivity activity;
    final int position;
    final String key;

    ShowItemRunnable(AlertActivity activity, int position, String key) {
        this.activity = activity;
        this.position = position;
        this.key = key;
    }

    @Override
    public void run() {
        Logger.debug("Show alert " + key + " at " + position);
        activity.alertListView.setSelection(position);
    }
}
