/*
 * Checks the camera management screen against a CameraStandIn that serves cam1 only. setUp empties
 * CameraRegistry, adds cam1 (status 1) and cam2 (status 0), and opens the activity. idle() then
 * lays out the RecyclerView so rows exist as child views. Tests tap a row, pick an entry from its
 * options dialog, and check the list, the CameraStandIn or the next started activity. The options
 * dialog has a fixed order of entries: index 1 renames, 3 changes Wi-Fi and 4 removes.
 */
package eu.evrolor.cerebro.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.icam.util.CameraRegistry;

import core.net.relay.CommandSender;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CameraManagementTest {
    private CameraStandIn cameras;
    private CameraManagementActivity activity;
    private CameraManagementFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        cameras = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = cameras.url();
        cameras.addCamera("cam1", "acc1308h01", "uuid-1", "");
        CameraRegistry registry = CameraRegistry.getInstance();
        // The registry keeps cameras from earlier tests, so it is emptied first to make rows 0 and
        // 1 exactly cam1 and cam2.
        for (String id : registry.getInstalledIds()) {
            registry.removeCamera(id);
        }
        // Status 1 shows the online icon and status 0 the offline icon, as the first test checks.
        registry.addCamera("acc1308h01", "cam1", "001122334455", "uuid-1", "").setStatus(1);
        registry.addCamera("acc1308h01", "cam2", "001122334466", "uuid-2", "").setStatus(0);
        activity = Robolectric.buildActivity(CameraManagementActivity.class).setup().get();
        fragment = (CameraManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cameraManagement_container);
        list = activity.findViewById(R.id.cameraManagement_listview);
        // With no animator, removals and changes apply at once instead of leaving views that are
        // still animating among the children.
        list.setItemAnimator(null);
        idle();
    }

    @After
    public void tearDown() {
        cameras.stop();
    }

    /**
     * Runs pending main-looper work, then measures and lays out the list at 480×800, because a
     * RecyclerView creates its row views only during layout.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s of real time, calling idle() each round
     * so new data shows up as rows.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private String name(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.itemCameraManagement_name)).getText().toString();
    }

    /**
     * Returns the drawable resource id the row's status icon was created from, which the test
     * compares with R.drawable ids.
     */
    private int status(int row) {
        ImageView icon = list.getChildAt(row).findViewById(R.id.itemCameraManagement_status);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsTheRegistryCamerasWithTheirStatus() {
        // Row 0 shows the camera id as its subtitle.
        assertEquals(2, list.getChildCount());
        assertEquals("cam1", ((TextView) list.getChildAt(0).findViewById(R.id.itemCameraManagement_subtitle)).getText().toString());
        assertEquals(R.drawable.dev_status_online, status(0));
        assertEquals(R.drawable.dev_status_offline, status(1));
    }

    /** Taps a camera row and picks one of its options. */
    private void option(int row, int index) {
        list.getChildAt(row).performClick();
        idle();
        androidx.appcompat.app.AlertDialog options = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, index, index);
        idle();
    }

    private androidx.appcompat.app.AlertDialog latest() {
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void renameReachesTheCameraAndTheList() throws Exception {
        // Renames cam1, the only camera the CameraStandIn knows, so the new name can be checked on
        // the server.
        option(0, 1);
        ((TextView) latest().findViewById(R.id.rename_dialog_name)).setText("Garden");
        latest().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The row updates only after the CameraStandIn replies, so the name is polled instead of
        // read at once.
        waitFor(() -> "Garden".equals(name(0)));
        assertEquals("Garden", cameras.camera("cam1").getAsJsonObject("sections").getAsJsonObject("setting").get("fullname").getAsString());
    }

    @Test
    public void removeDropsTheCameraAndTheLastOneLeadsToInstall() {
        // Removes cam2 first while cam1 remains, and no activity must be started at that point.
        option(1, 4);
        latest().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(CameraRegistry.getInstance().getCamera("cam2"));
        assertEquals(1, list.getChildCount());
        // getNextStartedActivity also takes the intent off the queue, so the check after the
        // second removal sees only the intent that removal started.
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Removing the last camera leaves the registry empty, which should start the legacy
        // install wizard.
        option(0, 4);
        latest().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("eu.evrolor.cerebro.install.InstallNewDevActivity", next.getComponent().getClassName());
    }

    @Test
    public void offlineCameraIsRefusedForWifiChange() {
        // cam2 has status 0 (offline), so the Wi-Fi change entry shows a "not supported" toast and
        // the screen stays open.
        option(1, 3);
        assertEquals(activity.getString(R.string.home_alert_feature_not_support_title), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
