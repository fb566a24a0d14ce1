/*
 * Drives one camera's music player through a single CameraConnector. onCreate wires the controls,
 * asks for the player settings and starts the link, and onDestroy releases it. Each change goes
 * through setPlayer, which saves the requested mode, volume and track as pending values before
 * sending. The listener classes copy pending values to the current ones on success, then call
 * refreshOnUi or updateSongList, which post their view work to the UI thread. Opening a folder
 * changes currentDir and reloads the list from the camera.
 */
package eu.evrolor.cerebro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The current camera's music player: the songs on its SD card by folder, play and stop, the
 * volume; play-all and repeat as the camera reports them. Everything goes through the camera link.
 */
public class MusicPlayerActivity extends Activity {
    /**
     * Mode strings sent to the camera and compared against currentMode.
     */
    static final String MODE_PLAY = "play";
    static final String MODE_STOP = "stop";

    Activity activityRef;
    int featureFlags;
    int volume;
    boolean playAll;
    boolean repeat;
    /**
     * The current values hold what the camera last confirmed; the pending values hold the last
     * request until its listener reports success.
     */
    String currentMode = MODE_STOP;
    String pendingMode = MODE_STOP;
    int currentLevel;
    int pendingLevel;
    String currentTrack = "";
    String pendingTrack = "";
    CameraConnector connector;
    CameraConnector.PlayingFileListener playingFileListener;
    ImageView playButton;
    ImageView stopButton;
    /**
     * Folder whose songs are listed. select sets it to the folder's full path plus a slash, so the
     * folder /music gives /music/.
     */
    String currentDir = "/";
    /**
     * Path of the song playing now, or empty when stopped. refreshOnUi derives it from currentMode
     * and currentTrack.
     */
    String currentSong = "";
    List<SongItem> songs = new ArrayList<>();
    ArrayAdapter<SongItem> songAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        activityRef = this;
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        featureFlags = camera.getFunctionServiceGrant();
        playButton = (ImageView) findViewById(R.id.music_play);
        stopButton = (ImageView) findViewById(R.id.music_stop);
        songAdapter = new ArrayAdapter<SongItem>(this, android.R.layout.simple_list_item_1, songs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The entry that is playing is drawn blue and all others black; updateSongList
                // sets the flag.
                view.setTextColor(getItem(position).playing ? Color.BLUE : Color.BLACK);
                return view;
            }
        };
        ListView list = (ListView) findViewById(R.id.music_list);
        list.setAdapter(songAdapter);
        // Tapping a folder opens it; tapping a song plays it.
        list.setOnItemClickListener((parent, view, position, id) -> select(songs.get(position)));
        playButton.setOnClickListener(v -> play());
        // Stop sends the current song together with MODE_STOP.
        stopButton.setOnClickListener(v -> setPlayer(MODE_STOP, currentSong, new MusicPlayerSettingListener(this)));
        ((SeekBar) findViewById(R.id.music_volume)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Volume is sent only when the drag ends, not at each step. The player keeps
                // playing the current song, or stays stopped if no song plays.
                volume = seekBar.getProgress();
                setPlayer(currentSong.isEmpty() ? MODE_STOP : MODE_PLAY, currentSong, new MusicPlayerSettingListener(MusicPlayerActivity.this));
            }
        });
        playingFileListener = new MusicPlayerPlayingFileListener(this);
        connector = new CameraConnector(this, camera.getId());
        connector.requestPlayerSettings(new MusicPlayerSettingsListener(this));
        connector.start();
    }

    @Override
    protected void onDestroy() {
        connector.release();
        super.onDestroy();
    }

    void showToast(int messageRes) {
        BitmapLoader.showToast(this, messageRes);
    }

    /** The list shows the songs as they are now, under the folder they are in. */
    void updateSongList() {
        // Runs on the UI thread, so listener callbacks can call it.
        runOnUiThread(() -> {
            ((TextView) findViewById(R.id.music_dir)).setText(currentDir);
            for (SongItem song : songs) {
                // Matches by full path, so an empty currentSong clears every mark.
                song.playing = song.name.equals(currentSong);
            }
            songAdapter.notifyDataSetChanged();
        });
    }

    /** The controls and the list show the player's current values. */
    void refreshOnUi() {
        // When stopped, no song is marked, but currentTrack keeps the last one so play() can
        // resume it.
        currentSong = MODE_PLAY.equals(currentMode) ? currentTrack : "";
        updateSongList();
        runOnUiThread(() -> {
            ((SeekBar) findViewById(R.id.music_volume)).setProgress(volume);
            ((CheckBox) findViewById(R.id.music_play_all)).setChecked(playAll);
            ((CheckBox) findViewById(R.id.music_repeat)).setChecked(repeat);
            boolean playing = MODE_PLAY.equals(currentMode);
            playButton.setImageResource(playing ? R.drawable.btn_play_music_highlight : R.drawable.btn_play_music);
            // The button matching the current state is highlighted: play while playing, stop while
            // stopped.
            stopButton.setImageResource(playing ? R.drawable.btn_stop_music : R.drawable.btn_stop_music_highlight);
        });
    }

    /** Asks the camera for the songs in currentDir. */
    void loadDirectory() {
        // Clears the list at once, so the old folder's songs don't show while the camera answers.
        songs.clear();
        songAdapter.notifyDataSetChanged();
        connector.requestMusicList(currentDir, new MusicPlaylistSettingListener(this));
    }

    private void select(SongItem song) {
        if (song.folder) {
            // song.name is a full path, so the folder /music makes currentDir /music/.
            currentDir = song.name + "/";
            loadDirectory();
        } else {
            setPlayer(MODE_PLAY, song.name, new MusicPlayerSettingListener(this));
        }
    }

    /** Plays the song that plays or played last, else the first song of the folder. */
    private void play() {
        // Picks in order: the playing song, then the last confirmed track, then the first song in
        // the list.
        String track = currentSong.isEmpty() ? currentTrack : currentSong;
        // Folders leave track empty, so the loop stops at the first song. For example, [/a folder,
        // /b.mp3] picks /b.mp3.
        for (int i = 0; track.isEmpty() && i < songs.size(); i++) {
            track = songs.get(i).folder ? "" : songs.get(i).name;
        }
        // A folder with no songs, or only subfolders, sends nothing.
        if (!track.isEmpty()) {
            setPlayer(MODE_PLAY, track, new MusicPlayListener(this));
        }
    }

    private void setPlayer(String mode, String track, CameraConnector.PlayerSettingListener listener) {
        pendingMode = mode;
        // Volume comes from the field, so each request also sends the slider's last value.
        pendingLevel = volume;
        pendingTrack = track;
        connector.setPlayer(mode, volume, track, listener);
    }

    /** A folder or a song of the SD card, by its full path. */
    class SongItem {
        final boolean folder;
        boolean playing;
        final String name;

        SongItem(boolean folder, boolean playing, String name) {
            this.folder = folder;
            this.playing = playing;
            this.name = name;
        }

        @Override
        public String toString() {
            // Shows only the last path segment: /music/song.mp3 shows song.mp3, and a folder
            // /music shows music/.
            return name.substring(name.lastIndexOf('/') + 1) + (folder ? "/" : "");
        }
    }
}
