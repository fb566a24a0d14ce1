/*
 * Builds and shows the removal confirmation for the camera held by the remove action; yes runs
 * that action and no runs the cancel action.
 */
package eu.evrolor.cerebro.management;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import eu.securecam.cerebro.R;

/**
 * Asks before a camera is removed from the app.
 */
class RemoveCameraDialog {
    private final Activity activity;
    private final RemoveCameraAction removeAction;
    private final CancelRemoveAction cancelAction;

    RemoveCameraDialog(Activity activity, RemoveCameraAction removeAction, CancelRemoveAction cancelAction) {
        this.activity = activity;
        this.removeAction = removeAction;
        this.cancelAction = cancelAction;
    }

    void show() {
        // The title is formatted with the camera's display name, taken from the action, so the
        // question and the removal name the same camera.
        new AlertDialog.Builder(activity, R.style.CustomDialog)
                .setTitle(activity.getString(R.string.camera_remove_title, removeAction.camera.getDisplayName()))
                .setMessage(R.string.camera_remove_message)
                .setPositiveButton(android.R.string.yes, removeAction)
                .setNegativeButton(android.R.string.no, cancelAction)
                .show();
    }
}
