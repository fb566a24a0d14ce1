package eu.evrolor.cerebro;

import static eu.evrolor.cerebro.ScreenTests.await;
import static eu.evrolor.cerebro.ScreenTests.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;

import core.net.relay.CommandSender;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;
import eu.securecam.stub.CloudStandIn;
import eu.securecam.stub.GoogleSignInStandIn;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CloudActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CameraStandIn camera;
    private CloudStandIn cloud;
    private File marked;

    @Before
    public void setUp() throws Exception {
        camera = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = camera.url();
        install(camera, "cl1");
        // A nonzero plan takes the cloud path; the second test overwrites it with 0 before
        // starting the screen.
        camera.camera("cl1").addProperty("plan", 5);
        // Robolectric does not create the manifest's providers; Picasso.get() needs its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        cloud = new CloudStandIn().serveFrom(folder.getRoot());
        CloudActivity.recordingsUrl = cloud.url();
        // Layout recordings/<camera id>/<day>; the viewer URL below carries the file's path under
        // recordings, URL-encoded, so "/" becomes %2F.
        File day = new File(folder.getRoot(), "recordings/cl1/20261217");
        day.mkdirs();
        marked = new File(day, "20261217_video_12-30-45.mp4");
        Files.write(marked.toPath(), new byte[] {1});
        // Only the 12-30-45 video has a .txt beside it, and it is the one entry left when the
        // event filter is on.
        Files.write(new File(day, "20261217_video_12-30-45.txt").toPath(), "M12:30\nZ12:31".getBytes());
        Files.write(new File(day, "20261217_video_13-00-00.mp4").toPath(), new byte[] {2});
    }

    @After
    public void tearDown() {
        GoogleSignInStandIn.account = null;
        camera.stop();
        cloud.stop();
    }

    @Test
    public void listsFiltersOpensAndDeletesRecordings() {
        CloudActivity activity = Robolectric.setupActivity(CloudActivity.class);
        ListView list = activity.findViewById(R.id.cloud_list);
        // The first level lists one entry, the day folder; clicking it switches to level 2 with
        // that day's two videos.
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        await(() -> activity.level == 2 && list.getAdapter().getCount() == 2);

        ((CompoundButton) activity.findViewById(R.id.cloud_event_filter)).setChecked(true);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(CloudViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(cloud.url() + "/recordings/file?id=cl1%2F20261217%2F20261217_video_12-30-45.mp4",
                viewer.getStringExtra("url"));

        // The row's menu button asks for deletion, and the dialog's positive button confirms it.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_drawer_menu).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !marked.exists() && list.getAdapter().getCount() == 0);
        ((CompoundButton) activity.findViewById(R.id.cloud_event_filter)).setChecked(false);
        // With the filter off, only the 13-00-00 video is left, and the .txt beside the deleted
        // video must be gone with it.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(new File(marked.getParent(), "20261217_video_12-30-45.txt").exists());
    }

    @Test
    public void withoutPlanTheRecordingsNeedDriveAuthorization() {
        // Overwrites setUp's plan before the activity starts.
        camera.camera("cl1").addProperty("plan", 0);
        GoogleSignInStandIn.account = "owner@example.com";
        GoogleSignInStandIn.serverAuthCode = "code-1";
        Robolectric.setupActivity(CloudActivity.class);
        await(() -> RuntimeEnvironment.getApplication().getString(R.string.setting_invalid_auth).equals(ShadowToast.getTextOfLatestToast()));

        // After the grant, a fresh screen lists the day folder and titles itself as the Drive
        // viewer.
        cloud.grantDrive("owner@example.com", "code-1");
        CloudActivity activity = Robolectric.setupActivity(CloudActivity.class);
        await(() -> ((ListView) activity.findViewById(R.id.cloud_list)).getAdapter().getCount() == 1);
        assertEquals(activity.getString(R.string.google_drive_viewer), activity.titleView.getText().toString());
    }
}
