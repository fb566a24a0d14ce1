/*
 * Handles the playlist request made through CameraConnector. It shows a toast on start and updates
 * the song list on either outcome. On success the received JSON array goes to
 * AddPlaylistItemsRunnable on the UI thread, and on failure an error message is shown.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.feature.FlagBitFeature;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.evrolor.cerebro.setting.config.ServiceGrant;
import eu.securecam.cerebro.R;

import org.json.JSONArray;

class MusicPlaylistSettingListener extends CameraConnector.GetMusicListSettingListener {
    final MusicPlayerActivity activity;


    MusicPlaylistSettingListener(MusicPlayerActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onStart() {
        this.activity.showToast(R.string.music_player_get_playlist);
    }


    @Override
    public void onSuccess(JSONArray array) {
        this.activity.updateSongList();
        // The array is not read here; the runnable processes it on the UI thread.
        this.activity.activityRef.runOnUiThread(new AddPlaylistItemsRunnable(this, array));
    }

    @Override
    public void onFailure(int errorCode) {
        this.activity.updateSongList();
        Logger.log("baby monitor ?" + new FlagBitFeature(this.activity.featureFlags).available() + " on failure in GetMusicListSettingListener");
        // Error code 532 gets the insert-SD-card message, in the variant chosen by
        // ServiceGrant().isV37(). Any other code gets the generic playlist failure message.
        if (errorCode == 532) {
            BitmapLoader.showMessage(this.activity.activityRef, (new ServiceGrant().isV37() ? R.string.music_player_insert_sd_card_wav : R.string.music_player_insert_sd_card), false);
        } else {
            BitmapLoader.showMessage(this.activity.activityRef, R.string.music_player_fail_get_playlist, false);
        }

    }
}
