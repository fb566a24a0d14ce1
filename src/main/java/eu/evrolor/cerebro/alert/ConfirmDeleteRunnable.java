package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

/**
 * The listing holds no alert left to show (all were deleted): says so and closes the list.
 */
class ConfirmDeleteRunnable implements Runnable {
    final AlertActivity activity;

    ConfirmDeleteRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loading = false;
        activity.stopLoading();
        BitmapLoader.showMessage(activity, R.string.alert_empty_msg);
        activity.finish();
    }
}
