/*
 * Handles the outcome of a rename request. Errors go to BitmapLoader.showError with the response
 * code, and success stores the name on the Camera and then refreshes through RefreshRunnable on
 * the UI thread.
 */
package eu.evrolor.cerebro.management;

import android.app.Activity;

import com.evrolor.icam.util.BitmapLoader;

import eu.evrolor.cerebro.setting.CameraConnector;

/**
 * Result of one rename attempt. newName is applied locally only on success.
 */
class RenameCallback extends CameraConnector.ConnectResultListener {

    final RenameAction owner;
    final String newName;

    RenameCallback(RenameAction renameAction, String newName) {
        this.owner = renameAction;
        this.newName = newName;
    }

    @Override
    public void onError(int responseCode) {
        BitmapLoader.showError(owner.fragment.getActivity(), responseCode, "");
    }

    @Override
    public void onSuccess() {
        owner.device.setFullname(newName);
        Activity activity = owner.fragment.getActivity();
        // When the fragment has no activity, the name is still stored but no refresh runs.
        if (activity != null) {
            activity.runOnUiThread(new RefreshRunnable(this));
        }
    }
}
