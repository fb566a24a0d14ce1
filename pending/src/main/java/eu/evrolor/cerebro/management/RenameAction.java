package eu.evrolor.cerebro.management;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.setting.CameraConnector;

/**
 * Runs when the rename dialog confirms a name. Each rename builds its own connector for this
 * device.
 */
class RenameAction implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {

    final CameraManagementFragment fragment;
    final Camera device;

    RenameAction(CameraManagementFragment cameraManagementFragment, Camera camera) {
        this.fragment = cameraManagementFragment;
        this.device = camera;
    }

    @Override
    public kotlin.Unit invoke(String str) {
        CameraConnector cameraConnector = new CameraConnector(this.fragment.getContext(), this.device.getId());
        // The rename request and its callback are registered before connect(); keep this order.
        cameraConnector.rename(str, new RenameCallback(this, str));
        cameraConnector.connect();
        return kotlin.Unit.INSTANCE;
    }
}
