/*
 * Applies the camera's playing-file answer on the UI thread: it sets the play and stop button
 * images, records the current folder and song, and reloads the directory listing.
 */
package eu.evrolor.cerebro;

import eu.securecam.cerebro.R;

class MusicPlayerStateUpdater implements Runnable {
    final String path;

    final MusicPlayerPlayingFileListener listener;

    MusicPlayerStateUpdater(MusicPlayerPlayingFileListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void run() {
        // An empty path means nothing is playing, so stop is highlighted and currentDir and
        // currentSong keep their old values.
        if(this.path.isEmpty()) {
            this.listener.activity.stopButton.setImageResource(R.drawable.btn_stop_music_highlight);
            this.listener.activity.playButton.setImageResource(R.drawable.btn_play_music);
        } else {
            this.listener.activity.stopButton.setImageResource(R.drawable.btn_stop_music);
            this.listener.activity.playButton.setImageResource(R.drawable.btn_play_music_highlight);
            // Strip the mp3 file name to get its folder
            this.listener.activity.currentDir = this.path.replaceAll("(?i)/[^/]+\\.mp3", "/");
            // For example, /music/Song.MP3 gives currentDir /music/, because the match ignores
            // case; a path with no .mp3 name stays whole.
            this.listener.activity.currentSong = this.path;
        }

        this.listener.activity.loadDirectory();
    }
}
