/*
 * Holds a menu and a page position so that updateDeviceBackground can be posted and run later.
 */
package eu.evrolor.cerebro;

class BackgroundUpdateRunnable implements Runnable {
    final MainMenuActivity menu;
    final int position;

    BackgroundUpdateRunnable(MainMenuActivity menu, int position) {
        this.menu = menu;
        this.position = position;
    }

    @Override
    public void run() {
        menu.updateDeviceBackground(position);
    }
}
