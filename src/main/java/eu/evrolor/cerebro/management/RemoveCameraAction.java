/*
 * Runs when the removal dialog's yes button is pressed: it drops the camera from the registry,
 * unregisters its id from PushRegistrar, removes it from the given list and redraws the rows, then
 * starts the launch intent and finishes the screen if no camera is left.
 */
package eu.evrolor.cerebro.management;

import android.app.Activity;
import android.content.DialogInterface;

import com.cloud.alert.storage.s3.PushRegistrar;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.LaunchIntentFactory;

import java.util.List;

/**
 * Removes the camera from the app and from the list. With no camera left the app starts over,
 * which leads to the install wizard.
 */
class RemoveCameraAction implements DialogInterface.OnClickListener {
    final CameraManagementFragment fragment;
    final List<Camera> cameras;
    final Camera camera;

    RemoveCameraAction(CameraManagementFragment fragment, List<Camera> cameras, Camera camera) {
        this.fragment = fragment;
        this.cameras = cameras;
        this.camera = camera;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The registry goes first, so the count checked below already leaves this camera out.
        CameraRegistry.getInstance().removeCamera(camera.getId());
        PushRegistrar.getInstance().unregister(camera.getId());
        cameras.remove(camera);
        fragment.adapter.refresh();
        Activity activity = fragment.getActivity();
        // A null activity means the fragment is no longer attached, so there is nothing to start
        // from or finish.
        if (CameraRegistry.getInstance().getCameraCount() == 0 && activity != null) {
            activity.startActivity(new LaunchIntentFactory(activity).provide());
            activity.finish();
        }
    }
}
