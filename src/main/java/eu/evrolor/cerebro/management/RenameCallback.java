package eu.evrolor.cerebro.management;

import android.app.Activity;

import com.evrolor.icam.util.BitmapLoader;

import eu.evrolor.cerebro.setting.CameraConnector;

/**
 * Result of one rename attempt. v is the new name, applied locally only on success.
 */
class RenameCallback extends CameraConnector.ConnectResultListener {

    final RenameAction owner;
    final String v;

    RenameCallback(RenameAction renameAction, String str) {
        this.owner = renameAction;
        this.v = str;
    }

    @Override
    public void onError(int i) {
        BitmapLoader.showError(owner.fragment.getActivity(), i, "");
    }

    @Override
    public void onSuccess() {
        // The local name changes only after the camera accepts the rename, so a failure leaves the
        // old name shown.
        owner.device.setFullname(v);
        Activity activity = owner.fragment.getActivity();
        // If this is null, the name is still stored but the list is not refreshed.
        if (activity != null) {
            activity.runOnUiThread(new RefreshRunnable(this));
        }
    }
}
