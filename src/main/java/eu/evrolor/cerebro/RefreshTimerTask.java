/*
 * Timer task that does no work on the timer thread; each run posts a new ExpiredTaskRunnable to
 * the menu's uiHandler.
 */
package eu.evrolor.cerebro;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final MainMenuActivity menu;

    RefreshTimerTask(MainMenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        ExpiredTaskRunnable runnable = new ExpiredTaskRunnable(this);
        this.menu.uiHandler.post(runnable);
    }
}
