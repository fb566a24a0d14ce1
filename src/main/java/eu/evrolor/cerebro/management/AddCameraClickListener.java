/*
 * A click handler that opens the install screen for a new camera.
 */
package eu.evrolor.cerebro.management;

import android.content.Intent;
import android.view.View;

import eu.evrolor.cerebro.install.onkyo.InstallNewDeviceActivity;

/**
 * Starts the install flow for one more camera.
 */
class AddCameraClickListener implements View.OnClickListener {
    final CameraManagementFragment fragment;

    AddCameraClickListener(CameraManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The activity is started through the fragment, so the launch is tied to the fragment's
        // host; the clicked view only supplies the context.
        fragment.startActivity(new Intent(view.getContext(), InstallNewDeviceActivity.class));
    }
}
