/*
 * Sends a new name to a camera. The rename dialog invokes it with the entered text, it opens a
 * CameraConnector for this camera's id and requests the rename, and RenameCallback receives the
 * outcome.
 */
package eu.evrolor.cerebro.management;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.setting.CameraConnector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class RenameAction implements Function1<String, Unit> {

    final CameraManagementFragment fragment;
    final Camera device;

    RenameAction(CameraManagementFragment cameraManagementFragment, Camera camera) {
        this.fragment = cameraManagementFragment;
        this.device = camera;
    }

    @Override
    public Unit invoke(String newName) {
        // A new connector is created for each rename attempt.
        CameraConnector cameraConnector = new CameraConnector(this.fragment.requireContext(), this.device.getId());
        // The rename request and its callback are registered before start(); keep this order.
        cameraConnector.rename(newName, new RenameCallback(this, newName));
        cameraConnector.start();
        return Unit.INSTANCE;
    }
}
