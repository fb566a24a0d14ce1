package eu.evrolor.cerebro.menu;

import common.provider.IntentProvider;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.listing.ListEntry;
import eu.securecam.cerebro.R;

import java.util.Collections;
import java.util.List;

/**
 * The entries of the home screen's menu bar. The home screen binds each entry's click by its id.
 */
public class MenuItemBinder implements IntentProvider<List<ListEntry>> {
    private final MainMenuActivity menu;

    public MenuItemBinder(MainMenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public List<ListEntry> provide() {
        return Collections.singletonList(new ListEntry(R.id.mainMenu_cameraManagement, R.drawable.camera_management_icon, R.string.home_camera_management));
    }
}
