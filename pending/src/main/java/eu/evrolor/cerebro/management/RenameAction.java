package eu.evrolor.cerebro.management;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.setting.CameraConnector;

/**
 * Runs when the rename dialog confirms a name. Each rename builds its own connector for this
 * device.
 */
class RenameAction implements f.c.a.b_2<String, f.h_2> {

    final CameraManagementFragment fragment;
    final Camera device;

    RenameAction(CameraManagementFragment cameraManagementFragment, Camera camera) {
        this.fragment = cameraManagementFragment;
        this.device = camera;
    }

    @Override
    public f.h_2 a(String str) {
        CameraConnector cameraConnector = new CameraConnector(this.fragment.r(), this.device.getId());
        // The rename request and its callback are registered before start(); keep this order.
        cameraConnector.rename(str, new RenameCallback(this, str));
        cameraConnector.start();
        return f.h_2.a;
    }
}
