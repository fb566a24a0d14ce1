/*
 * Handles confirmation of a cloud file delete: it shows a deleting progress dialog on the holder's
 * activity, then asks that activity to delete its selected file by id.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import eu.securecam.cerebro.R;

class CloudDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CloudActivity.DeleteHolder holder;

    CloudDeleteConfirmListener(CloudActivity.DeleteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CloudActivity.showProgressDialog(this.holder.activity, R.string.common_deleting);
        this.holder.activity.deleteFile(this.holder.activity.selectedFile.getId());
    }
}
