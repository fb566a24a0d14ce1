/*
 * Dialog button handler that shows a deleting progress dialog on the holder's activity and deletes
 * the activity's selected file by its id; the button index is ignored.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import eu.securecam.cerebro.R;

class CloudDeleteDialogListener implements DialogInterface.OnClickListener {
    final CloudActivity.DeleteHolder holder;

    CloudDeleteDialogListener(CloudActivity.DeleteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CloudActivity.showProgressDialog(this.holder.activity, R.string.common_deleting);
        this.holder.activity.deleteFile(this.holder.activity.selectedFile.getId());
    }
}
