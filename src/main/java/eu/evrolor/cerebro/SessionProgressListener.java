/*
 * Ties a camera connection attempt to the menu's progress dialog. onStart shows a search message
 * unless the menu is finishing, and onFinish hides the dialog through the menu.
 */
package eu.evrolor.cerebro;

import android.app.ProgressDialog;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

class SessionProgressListener extends CameraConnector.ConnectListener {
    final MainMenuActivity menu;

    SessionProgressListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public void onStart() {
        if (!menu.isFinishing()) {
            menu.progressDialog = ProgressDialog.show(menu.activity, null, menu.getString(R.string.home_search_dev));
        }
    }

    @Override
    public void onFinish() {
        menu.hideProgressDialog();
    }
}
