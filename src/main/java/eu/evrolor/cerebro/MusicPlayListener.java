package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

/**
 * Result of the play button: once the camera plays, the requested values are the current ones and
 * the buttons show playing.
 */
class MusicPlayListener extends CameraConnector.PlayerSettingListener {
    final MusicPlayerActivity activity;

    MusicPlayListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.currentMode = activity.pendingMode;
        activity.currentLevel = activity.pendingLevel;
        activity.currentTrack = activity.pendingTrack;
        activity.currentSong = activity.currentTrack;
        activity.activityRef.runOnUiThread(new MusicButtonsUpdater(this));
        activity.updateSongList();
    }

    @Override
    public void onFailure(int errorCode) {
        BitmapLoader.showMessage(activity.activityRef, errorCode == 532 ? R.string.music_player_insert_sd_card
                : R.string.music_player_fail_get_player_settings, false);
    }
}
