/*
 * Reacts to a player setting request sent through CameraConnector. It shows a toast on start and
 * updates the song list first on either outcome. Success also commits the pending mode, level and
 * track and refreshes the screen, while failure shows an error message.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

class MusicPlayerSettingListener extends CameraConnector.PlayerSettingListener {
    final MusicPlayerActivity activity;

    MusicPlayerSettingListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showToast(R.string.music_player_setup_player);
    }

    @Override
    public void onSuccess() {
        this.activity.updateSongList();
        // the player accepted the requested values, so they become the current ones
        this.activity.currentMode = this.activity.pendingMode;
        this.activity.currentLevel = this.activity.pendingLevel;
        this.activity.currentTrack = this.activity.pendingTrack;
        // Runs after the three fields change, so the refresh shows the committed values.
        this.activity.refreshOnUi();
    }

    @Override
    public void onFailure(int errorId) {
        this.activity.updateSongList();
        BitmapLoader.showMessage(this.activity.activityRef, R.string.music_player_fail_get_player_settings, false);
    }
}
