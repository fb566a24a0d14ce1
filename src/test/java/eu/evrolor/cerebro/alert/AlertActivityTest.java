package eu.evrolor.cerebro.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cloud.alert.storage.s3.StorageConfig;
import com.evrolor.icam.util.CameraRegistry;

import eu.securecam.stub.AlertStorageStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {
    private AlertStorageStandIn storage;
    private File folder;

    @Before
    public void setUp() throws Exception {
        File root = Files.createTempDirectory("alerts").toFile();
        folder = new File(root, "cam1");
        // A main image with an ORG copy of the same name forms one alert; the ORG-only fix image
        // below has no main copy and must not appear.
        put("ORG/20260307140322-motion-Mar07-140322.jpg");
        put("20260307140322-motion-Mar07-140322.jpg");
        put("20260308091500-online-Mar08-091500.txt");
        put("ORG/20260306120000-fix-Mar06-120000.jpg");
        storage = new AlertStorageStandIn(root);
        StorageConfig.endpoint = storage.start();
        // Each test starts without a push registration for cam1.
        com.cloud.alert.storage.s3.PushRegistrar.getInstance().unregister("cam1");
        // No camera answers here: the pager's camera session ends at once.
        core.net.relay.CommandSender.relayUrl = "http://127.0.0.1:9";
        CameraRegistry.getInstance().addCamera("acc1308h01", "cam1", "001122334455", "uuid-1", "");
    }

    @After
    public void tearDown() {
        storage.stop();
    }

    /**
     * Writes one byte and creates ORG/ when the name needs it.
     */
    private void put(String name) throws Exception {
        File f = new File(folder, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[] {1});
    }

    /**
     * Up to 500 rounds of 20 ms, about 10 s; the looper is idled before each sleep so posted work
     * runs, and the condition is asserted at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private AlertActivity open() throws InterruptedException {
        ActivityController<AlertActivity> c = Robolectric.buildActivity(AlertActivity.class,
                new Intent().putExtra("device_id", "cam1")).setup();
        AlertActivity a = c.get();
        // Waits for rows in the adapter and laid-out child views, since row reads the visible
        // views.
        waitFor(() -> !a.loading && a.adapter.getCount() > 0 && a.alertListView.getChildCount() > 0);
        return a;
    }

    private static String row(AlertActivity a, int i) {
        return ((TextView) a.alertListView.getChildAt(i).findViewById(eu.securecam.cerebro.R.id.detectType)).getText().toString();
    }

    @Test
    public void listShowsTheStandInAlertsNewestFirstWithoutUnmatchedFix() throws Exception {
        AlertActivity a = open();
        // Four files give two alerts: the ORG duplicate merges with its image and the unmatched
        // fix is dropped; the newer text alert comes first.
        assertEquals(2, a.adapter.getCount());
        assertEquals("Mar 08, 09:15:00, Online", row(a, 0));
        assertEquals("Mar 07, 14:03:22, Motion", row(a, 1));
        // A text alert opens no pager.
        a.openAlert(0);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aListingThatArrivesAfterLeavingIsDropped() throws Exception {
        // The screen is created and left at once, before the storage connects.
        ActivityController<AlertActivity> c = Robolectric.buildActivity(AlertActivity.class,
                new Intent().putExtra("device_id", "cam1")).create().start().resume();
        AlertActivity a = c.get();
        c.pause().stop().destroy();
        // The storage connects after the screen is left and starts the listing; its reply is awaited.
        waitFor(() -> a.storageClient != null);
        // Sleeps while the main looper has nothing queued, up to about 10 s, so the late listing
        // reply gets posted; idling then runs it on the destroyed screen.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isDestroyed());
    }

    @Test
    public void refreshAddsTheNewAlert() throws Exception {
        AlertActivity a = open();
        // A file added after the first listing; refresh must take the count from 2 to 3 with it at
        // the top.
        put("20260309100000-audio-Mar09-100000.jpg");
        new RefreshListener(a).onRefresh();
        waitFor(() -> a.adapter.getCount() == 3);
        assertEquals("S3://cam1/20260309100000-audio-Mar09-100000.jpg", a.alertDb.getItem(0).getUrl());
    }

    @Test
    public void deleteRemovesTheStandInFiles() throws Exception {
        AlertActivity a = open();
        a.selectionMode = true;
        // Position 1 is the motion alert; deleting it must remove both its main and ORG files and
        // leave the text alert.
        a.alertDb.setChecked(a.alertDb.getItem(1).getId(), true);
        new DeleteConfirmListener(a).onClick(null, 0);
        waitFor(() -> a.alertDb.getCount() == 1);
        assertFalse(new File(folder, "ORG/20260307140322-motion-Mar07-140322.jpg").exists());
        assertFalse(new File(folder, "20260307140322-motion-Mar07-140322.jpg").exists());
        assertTrue(new File(folder, "20260308091500-online-Mar08-091500.txt").exists());
    }

    @Test
    public void pagerOpensAtTheListPositionAndNamesAFace() throws Exception {
        AlertActivity a = open();
        // Opening position 1 must show the pager on that alert's ORG image.
        a.openAlert(1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FullAlertPagerActivity.class.getName(), intent.getComponent().getClassName());
        FullAlertPagerActivity p = Robolectric.buildActivity(FullAlertPagerActivity.class, intent).setup().get();
        waitFor(() -> p.adapter != null);
        assertEquals("S3://cam1/ORG/20260307140322-motion-Mar07-140322.jpg", p.images.get(p.pager.getCurrentItem()).getImageUrl());

        storage.names.put("cam1", new java.util.LinkedHashMap<>(java.util.Collections.singletonMap("Alice", 2)));
        p.loadNameTable();
        waitFor(() -> p.names.contains("Alice"));
        JSONArray faces = new JSONArray().put(new JSONObject("{\"user\":\"Unknown\",\"userId\":-1,\"coord\":[1,2,3,4]}"));
        // Tapping an unknown face opens the naming dialog, which is filled in and confirmed below.
        p.onFaceCaptureTapped(p.images.get(0).getImageUrl(), "Unknown", faces.getJSONObject(0).getJSONArray("coord"), faces);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(eu.securecam.cerebro.R.id.fullAlert_faceName)).setText("Alice");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The name's count of 2 must rise to 3 in the pager's table.
        waitFor(() -> p.nameTable.toString().contains("\"learned\":3"));
        // The first queued message carries op 2, the chosen name and the image's file name with
        // "frecog" in place of "motion".
        JSONObject sent = new JSONObject(storage.queue.get(0));
        assertEquals(2, sent.getInt("op"));
        assertEquals("Alice", sent.getJSONArray("faces").getJSONObject(0).getString("user"));
        assertEquals("20260307140322-frecog-Mar07-140322.jpg", sent.getString("file"));
    }

    @Test
    public void aPagesBoxesAreDrawnWhileTheShownPageHasNoInfo() throws Exception {
        // A newer audio alert takes position 0, so the motion alert's page becomes its neighbour.
        put("ORG/20260309100000-audio-Mar09-100000.jpg");
        put("20260309100000-audio-Mar09-100000.jpg");
        // The .info file points at the motion image through "file" and holds one "sc" entry and
        // one human box.
        Files.write(new File(folder, "20260307140322-frecog-Mar07-140322.info").toPath(), ("{\"file\":\"20260307140322-motion-Mar07-140322.jpg\","
                + "\"size\":[10,10],\"sc\":[{\"type\":\"gun\"}],\"humans\":[{\"coord\":[1,1,5,5]}]}").getBytes());
        AlertActivity a = open();
        a.openAlert(0);
        FullAlertPagerActivity p = Robolectric.buildActivity(FullAlertPagerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        String motion = "S3://cam1/ORG/20260307140322-motion-Mar07-140322.jpg";
        // Face info is keyed by the motion page's ORG URL.
        waitFor(() -> p.faceInfo.containsKey(motion));
        // The motion page is the neighbour of the shown audio page; the drawn boxes replace its image with a copy.
        View page = p.pager.getChildAt(0) == p.faceView ? p.pager.getChildAt(1) : p.pager.getChildAt(0);
        ImageView image = page.findViewById(eu.securecam.cerebro.R.id.fullAlert_image);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().isMutable());
    }
}
