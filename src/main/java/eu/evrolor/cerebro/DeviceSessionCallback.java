package eu.evrolor.cerebro;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.setting.CameraConnector;

class DeviceSessionCallback extends CameraConnector.ConnectListener {
    final MainMenuActivity menu;
    final Camera camera;

    DeviceSessionCallback(MainMenuActivity menu, Camera camera) {
        this.menu = menu;
        this.camera = camera;
    }

    /** The camera's info (name, status, firmware) is stored on it: its page shows it. */
    @Override
    public void onResult(String cameraId, String info) {
        if (!menu.isFinishing() && camera.getId().equals(cameraId)) {
            menu.avatarAdapter.notifyDataSetChanged();
            menu.refreshDeviceUi();
        }
    }
}
