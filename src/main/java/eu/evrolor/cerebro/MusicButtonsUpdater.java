/*
 * Shows the play button highlighted and the stop button plain on the owner's activity; because it
 * sets view images, it must run on the UI thread.
 */
package eu.evrolor.cerebro;

import eu.securecam.cerebro.R;

class MusicButtonsUpdater implements Runnable {
    final MusicPlayListener owner;

    MusicButtonsUpdater(MusicPlayListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.playButton.setImageResource(R.drawable.btn_play_music_highlight);
        this.owner.activity.stopButton.setImageResource(R.drawable.btn_stop_music);
    }
}
