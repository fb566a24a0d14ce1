package eu.evrolor.cerebro;

import android.view.View;

import eu.evrolor.cerebro.management.CameraManagementFragment;

class OpenCameraManagementListener implements View.OnClickListener {
    final MainMenuActivity menu;

    OpenCameraManagementListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    /** The home screen hosts the camera list over its own content; back returns to the pages. */
    @Override
    public void onClick(View v) {
        menu.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new CameraManagementFragment())
                .addToBackStack(null)
                .commit();
    }
}
