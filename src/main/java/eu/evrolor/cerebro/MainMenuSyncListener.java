package eu.evrolor.cerebro;

import eu.evrolor.cerebro.setting.CameraConnector;

class MainMenuSyncListener extends CameraConnector.ConnectListener {
    final MainMenuActivity menu;

    MainMenuSyncListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    /** The session brought the camera's state (and its commands' results): the screen follows. */
    @Override
    public void onFinish() {
        if (!menu.isFinishing()) {
            menu.refreshDeviceUi();
            menu.avatarAdapter.notifyDataSetChanged();
        }
    }
}
