/*
 * Closes the menu's progress dialog when run, but only if one exists and is still showing, so a
 * late or repeated run does nothing.
 */
package eu.evrolor.cerebro;

class ProgressDismissRunnable implements Runnable {
    final MainMenuActivity menu;

    ProgressDismissRunnable(MainMenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        if (menu.progressDialog != null && menu.progressDialog.isShowing()) {
            menu.progressDialog.dismiss();
        }
    }
}
