package eu.evrolor.cerebro;

import com.evrolor.icam.util.DeviceStatusManager;

class ReloadRunnable implements Runnable {
    final MainMenuActivity menu;

    ReloadRunnable(MainMenuActivity menu) {
        this.menu = menu;
    }

    /** Asks every camera for its status again, then comes back after the refresh interval. */
    @Override
    public void run() {
        DeviceStatusManager.getInstance(menu.getApplication()).updateAllStatus(menu.appContext);
        menu.handler.postDelayed(this, menu.refreshIntervalMs);
    }
}
