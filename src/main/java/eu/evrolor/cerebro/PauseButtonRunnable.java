/*
 * Runs after the play button's animation: it opens the live view on the menu activity, then shows
 * the pause image on the tapped button.
 */
package eu.evrolor.cerebro;

import eu.securecam.cerebro.R;

class PauseButtonRunnable implements Runnable {
    final PlayButtonClickListener listener;

    PauseButtonRunnable(PlayButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.adapter.menu.openLiveView();
        this.listener.button.setImageResource(R.drawable.pause_btn);
    }
}
