/*
 * Dialog button handler for the firmware notice: any button it is attached to marks the notice as
 * shown on the given camera, whatever the button index.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import com.evrolor.icam.util.CameraRegistry.Camera;

class FirmwareLaterListener implements DialogInterface.OnClickListener {
    final MainMenuActivity menu;
    final Camera camera;

    FirmwareLaterListener(MainMenuActivity menu, Camera camera) {
        this.menu = menu;
        this.camera = camera;
    }

    /** The notice is not shown again for this firmware. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        camera.setFirmwareNoticeShown(true);
    }
}
