/*
 * When a camera connection finishes, tells the user that a snapshot was taken and asks the menu to
 * redraw the background of the page on screen.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

class SnapshotListener extends CameraConnector.ConnectListener {
    final MainMenuActivity menu;

    SnapshotListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public void onFinish() {
        BitmapLoader.showToast(menu.appContext, R.string.home_snapshot_taken);
        menu.postBackgroundUpdate(menu.getCurrentPage());
    }
}
