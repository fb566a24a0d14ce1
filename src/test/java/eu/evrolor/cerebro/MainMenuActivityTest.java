package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.ThumbnailFile;

import common.camera.core.state.ConnectionState;
import core.net.relay.CommandSender;

import eu.evrolor.cerebro.debug.DebugActivity;
import eu.evrolor.cerebro.setting.BackgroundType;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;
import eu.securecam.stub.CloudStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CameraStandIn cameras = new CameraStandIn();
    private CameraRegistry.Camera camera;
    /**
     * Set by click or directly by a test, and torn down in close.
     */
    private ActivityController<? extends Activity> controller;
    private Class<? extends Activity> home;

    @Before
    public void oneCamera() throws Exception {
        home = MainActivityTest.screen("MainMenuActivity");
        for (String id : CameraRegistry.getInstance().getInstalledIds()) {
            CameraRegistry.getInstance().removeCamera(id);
        }
        camera = CameraRegistry.getInstance().addCamera("acc1308h01", "CAM001", "00:11:22:33:44:55", "uuid-1", "");
        CommandSender.relayUrl = cameras.start(0, 0).url();
        cameras.addCamera("CAM001", "acc1308h01", "uuid-1", "");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE", "android.permission.RECORD_AUDIO",
                "android.permission.DISABLE_KEYGUARD", "android.permission.WAKE_LOCK", "android.permission.MODIFY_AUDIO_SETTINGS");
    }

    @After
    public void close() {
        if (home != null) {
            controller.pause().stop().destroy();
            cameras.stop();
        }
    }

    /**
     * Each call builds a new activity through setup and replaces controller, so only the last one
     * built is torn down in close.
     */
    private Activity click(int id) {
        controller = Robolectric.buildActivity(home).setup();
        controller.get().findViewById(id).performClick();
        return controller.get();
    }

    /**
     * Up to 250 rounds of 20 ms, about 5 s; unlike ScreenTests.await it does not assert, so
     * callers check the outcome afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void privacyReachesTheCameraAndTheIconFollows() throws Exception {
        // The camera is marked online before the privacy button is pressed; the button first asks
        // for confirmation in a dialog.
        camera.setStatus(ConnectionState.ONLINE.code);
        Activity activity = click(R.id.private_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImageButton button = (ImageButton) activity.findViewById(R.id.private_btn);
        // The icon changes only after the camera's reply arrives, hence the wait before the
        // assertion.
        await(() -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.private_on_btn_drawable);
        assertEquals(R.drawable.private_on_btn_drawable, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(CameraStandIn.STATUS_PRIVACY, cameras.camera("CAM001").get("status").getAsInt());
    }

    @Test
    public void aSnapshotIsRequestedFromTheCamera() throws Exception {
        click(R.id.snapshot_btn);
        await(() -> context.getString(R.string.home_snapshot_taken).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("take", cameras.camera("CAM001").getAsJsonObject("sections").getAsJsonObject("snapshot").get("cmd").getAsString());
    }

    @Test
    public void theDailySummaryOpensWithTheIdTheCloudGives() throws Exception {
        CloudStandIn cloud = new CloudStandIn();
        HumanFlowConfig.apiUrl = cloud.url();
        Activity activity = click(R.id.summary_btn);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        cloud.stop();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(cloud.tidOf("CAM001"), page.getData().getQueryParameter("tid"));
    }

    @Test
    public void aViewerCameraIsRefusedWithTheToast() {
        // The refusal happens without any network round trip, so the toast can be read right after
        // the click.
        camera.setViewer(true);
        click(R.id.snapshot_btn);
        assertEquals(context.getString(R.string.home_viewer_permission_notify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheBannerAndTheAlertShow() {
        // No active network makes the screen show its banner and an alert asking to turn the
        // network on.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = click(R.id.schedule_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNotConnNetwork).getVisibility());
        assertEquals(context.getString(R.string.live_turn_on_network),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aPhotoBackgroundIsSavedScaledAndSetsTheType() throws Exception {
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 2000×1500 image; after saving, its larger side is expected to be 720, and only
            // that side is checked.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = click(R.id.avatar_btn);
        // Dialog items are in BackgroundType value order starting at 1, so ALBUM sits at position
        // value - 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(BackgroundType.ALBUM.value - 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result is delivered back with a file Uri to the test image, as a picker
        // would return it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size is read; no pixels are decoded.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ThumbnailFile.getBackgroundFile(context, "CAM001").getPath(), bounds);
        assertEquals(720, Math.max(bounds.outWidth, bounds.outHeight));
        assertEquals(BackgroundType.ALBUM.value, camera.getBackgroundType());
    }

    @Test
    public void resumingWithNoCameraLeftOpensTheLauncher() {
        // The screen is set up while CAM001 exists, the camera is removed, and the full
        // pause-to-resume cycle must then start the launcher.
        controller = Robolectric.buildActivity(home).setup();
        CameraRegistry.getInstance().removeCamera("CAM001");
        controller.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDebugScreensRandomCamerasAreListed() {
        // The debug screen's button adds random cameras to the registry, and the home pager built
        // afterwards must show 12 pages.
        Robolectric.buildActivity(DebugActivity.class).setup().get().findViewById(R.id.debug_random_cams_button).performClick();
        controller = Robolectric.buildActivity(home).setup();
        assertEquals(12, ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
