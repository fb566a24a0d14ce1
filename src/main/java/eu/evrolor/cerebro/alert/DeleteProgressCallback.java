/*
 * Callback for deleting one key of an alert, built with that key's index. On success it updates
 * the deleting percentage. On failure it sets deleteFailed, closes the progress UI and shows an
 * error message.
 */
package eu.evrolor.cerebro.alert;

import com.cloud.alert.storage.s3.StorageClient;
import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

import java.util.Locale;

class DeleteProgressCallback implements StorageClient.DeleteCallback {
    final AlertActivity activity;
    final int position;

    DeleteProgressCallback(AlertActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure() {
        activity.deleteFailed = true;
        activity.dismissProgressDialog();
        activity.hideRefresh();
        BitmapLoader.showErrorMessage(activity, "An error occurred during the deletion process.");
    }

    @Override
    public void onSuccess() {
        // Example: position 3 of 12 keys gives 3 / 12 * 100 = 25, shown as "25%". The double cast
        // avoids integer division, which would give 0.
        double percent = (double)position / activity.keysToDelete.size() * 100.0;
        activity.showRefresh(R.string.common_deleting, String.format(Locale.getDefault(), "%.0f%%", percent));
    }
}
