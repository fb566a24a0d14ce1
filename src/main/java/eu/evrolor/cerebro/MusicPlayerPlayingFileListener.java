/*
 * Callbacks for the camera request that fetches the file currently playing. Start shows a toast.
 * Success hands the path to a MusicPlayerStateUpdater on the UI thread, which updates the buttons
 * and loads the directory. Failure refreshes the song list and shows a message chosen by the error
 * code.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.feature.FlagBitFeature;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.evrolor.cerebro.setting.config.ServiceGrant;
import eu.securecam.cerebro.R;

class MusicPlayerPlayingFileListener extends CameraConnector.PlayingFileListener {
    final MusicPlayerActivity activity;

    MusicPlayerPlayingFileListener(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showToast(R.string.music_player_get_current_playing_file);
    }

    @Override
    public void onSuccess(String path) {
        // All view changes for success happen inside the posted runnable, on the activity's UI
        // thread.
        this.activity.activityRef.runOnUiThread(new MusicPlayerStateUpdater(this, path));
    }

    @Override
    public void onFailure(int errorCode) {
        this.activity.updateSongList();
        Logger.debug("baby monitor ?" + (new FlagBitFeature(this.activity.featureFlags)).available() + " on failure in mGetPlayingFileSettingListener");
        // 532: no SD card in the camera
        if(errorCode == 532) {
            // isV37 picks the WAV wording of the SD card message over the plain one.
            BitmapLoader.showMessage(this.activity.activityRef, (new ServiceGrant()).isV37() ? R.string.music_player_insert_sd_card_wav : R.string.music_player_insert_sd_card, true);
        } else {
            BitmapLoader.showMessage(this.activity.activityRef, R.string.music_player_fail_get_current_playing_file, true);
        }

    }
}
