package eu.evrolor.cerebro.management;

import android.content.DialogInterface;

/**
 * Keeps the camera: closes the remove dialog and leaves the list as it is.
 */
class CancelRemoveAction implements DialogInterface.OnClickListener {
    final CameraManagementFragment fragment;

    CancelRemoveAction(CameraManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
