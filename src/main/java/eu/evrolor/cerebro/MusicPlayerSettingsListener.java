/*
 * First step of loading the music player state: it fetches play-all, volume and repeat from the
 * camera, stores them on the activity, and on success chains into the playing-file request.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

class MusicPlayerSettingsListener extends CameraConnector.PlayerSettingsListener {
    final MusicPlayerActivity activity;

    MusicPlayerSettingsListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showToast(R.string.music_player_get_settings);
    }

    @Override
    public void onSuccess(boolean playAll, int volume, boolean repeat) {
        Logger.debug("playAll: " + playAll);
        Logger.debug("volume: " + volume);
        Logger.debug("repeat: " + repeat);
        // The fields are set before refreshOnUi so that the refresh shows the new values.
        this.activity.playAll = playAll;
        this.activity.repeat = repeat;
        this.activity.volume = volume;
        this.activity.refreshOnUi();
        // Settings are in; continue with the file currently playing
        this.activity.connector.requestPlayingFile(this.activity.playingFileListener);
    }

    @Override
    public void onFailure(int errorCode) {
        // On failure the playing-file request is never made; only the song list is refreshed and
        // an error is shown.
        this.activity.updateSongList();
        BitmapLoader.showMessage(this.activity.activityRef, R.string.music_player_fail_get_player_settings, true);
    }
}
