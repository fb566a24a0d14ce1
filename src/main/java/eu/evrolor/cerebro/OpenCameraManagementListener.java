/*
 * Click handler that starts the camera management screen from the main menu with a plain intent
 * carrying no extras.
 */
package eu.evrolor.cerebro;

import android.content.Intent;
import android.view.View;

import eu.evrolor.cerebro.management.CameraManagementActivity;

class OpenCameraManagementListener implements View.OnClickListener {
    final MainMenuActivity menu;

    OpenCameraManagementListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.startActivity(new Intent(menu, CameraManagementActivity.class));
    }
}
