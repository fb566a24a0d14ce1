package eu.evrolor.cerebro;

import static eu.evrolor.cerebro.ScreenTests.await;
import static eu.evrolor.cerebro.ScreenTests.install;
import static eu.evrolor.cerebro.ScreenTests.locked;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import core.net.relay.CommandSender;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerActivityTest {
    private CameraStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = standIn.url();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    @Test
    public void listsFoldersAndSongsAndPlaysOne() {
        install(standIn, "mu1");
        JsonObject camera = standIn.camera("mu1");
        camera.addProperty("sdcard", true);
        JsonArray files = camera.getAsJsonArray("files");
        // Two files under /music and one at the root; the first level is expected to show two
        // entries, the first of them a folder.
        files.add("/music/a.mp3");
        files.add("/music/b.mp3");
        files.add("/x.mp3");
        MusicPlayerActivity activity = Robolectric.setupActivity(MusicPlayerActivity.class);
        ListView list = activity.findViewById(R.id.music_list);
        await(() -> activity.songs.size() == 2 && activity.songs.get(0).folder);
        // Opening the folder shows its two songs, named by full path, with b.mp3 second.
        list.performItemClick(null, 0, 0);
        await(() -> activity.songs.size() == 2 && activity.songs.get(1).name.equals("/music/b.mp3"));

        list.performItemClick(null, 1, 0);
        JsonObject music = camera.getAsJsonObject("sections").getAsJsonObject("music");
        await(locked(standIn, () -> music.get("mode").getAsString().equals("play") && music.get("track").getAsString().equals("/music/b.mp3")));
        // Playing is reflected both by the highlighted button icon and by the playing flag on the
        // chosen song.
        await(() -> shadowOf(activity.playButton.getDrawable()).getCreatedFromResId() == R.drawable.btn_play_music_highlight
                && activity.songs.get(1).playing);
    }

    @Test
    public void cameraWithoutSdCardAsksForOne() {
        // No sdcard property is added, unlike the first test.
        install(standIn, "mu2");
        MusicPlayerActivity activity = Robolectric.setupActivity(MusicPlayerActivity.class);
        await(() -> activity.getString(R.string.music_player_insert_sd_card).equals(ShadowToast.getTextOfLatestToast()));
    }
}
