package eu.evrolor.cerebro;

import android.content.DialogInterface;
import android.content.Intent;

import eu.evrolor.cerebro.setting.SettingActivity;

class FirmwareUpgradeListener implements DialogInterface.OnClickListener {
    final MainMenuActivity menu;

    FirmwareUpgradeListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    /** The upgrade is started from the camera's settings, the tab whose button shows the warning. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        menu.startActivity(new Intent(menu, SettingActivity.class).putExtra("position", 1).putExtra("isAccountKey", false));
    }
}
