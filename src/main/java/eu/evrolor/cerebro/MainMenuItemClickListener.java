/*
 * Click handler for the menu item. With a network connection it sends the menu's admin request for
 * the camera now on screen. Without one it shows the no-internet alert and sends nothing.
 */
package eu.evrolor.cerebro;

import android.view.View;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.NetworkUtil;

import eu.securecam.cerebro.R;

class MainMenuItemClickListener implements View.OnClickListener {
    final MainMenuActivity menu;

    MainMenuItemClickListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    /** The daily summary of the camera on screen. */
    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isConnected(menu.appContext)) {
            BitmapLoader.showAlert(menu.activity, R.string.live_no_internet, R.string.live_turn_on_network);
            return;
        }
        menu.sendAdminRequest(menu.getCurrentDeviceId());
    }
}
