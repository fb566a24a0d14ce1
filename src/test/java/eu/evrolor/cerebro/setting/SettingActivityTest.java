package eu.evrolor.cerebro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

import core.net.relay.CommandSender;
import eu.evrolor.cerebro.setting.tabs.AccountFragment;
import eu.evrolor.cerebro.setting.tabs.FeaturesFragment;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private CameraStandIn standIn;
    private JsonObject camera;

    @Before
    public void setUp() throws Exception {
        standIn = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = standIn.url();
        camera = standIn.addCamera("cam1", "acc1308h01", "uuid-1", "viewer-1");
        CameraRegistry registry = CameraRegistry.getInstance();
        // Removes every installed camera first, so cam1 is the only one left.
        for (String id : registry.getInstalledIds()) {
            registry.removeCamera(id);
        }
        registry.addCamera("acc1308h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<SettingActivity> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        // Cleared so the static list only holds the screens of the test that is running.
        OPENED.clear();
        // The registry outlives the test too: the next test registers its own camera.
        CameraRegistry.getInstance().removeCamera("cam1");
        standIn.stop();
    }

    /** The bus outlives each test: the screens opened leave it before the next test's camera comes. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<SettingActivity>> OPENED =
            new java.util.ArrayList<>();

    private static SettingActivity open(int position) {
        // Position 0 is the account tab and is also flagged as the account key; any other position
        // sends false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("position", position).putExtra("isAccountKey", position == 0);
        OPENED.add(Robolectric.buildActivity(SettingActivity.class, intent).setup());
        // Returns the activity of the controller just added.
        return OPENED.get(OPENED.size() - 1).get();
    }

    /** Runs the main looper at least once, as a device does between two taps (the click debouncing waits for it). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // Asserts at the end, so a condition still false after ten seconds fails here rather than
        // in the caller.
        assertTrue(done.getAsBoolean());
    }

    /** The first fragment of the type among the manager's fragments and theirs. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth first: a fragment of the type wins, otherwise its child fragments are searched
            // before the next sibling.
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        // null when neither the manager nor any descendant holds such a fragment.
        return null;
    }

    private static Fragment shownTab(SettingActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The tab on screen is the first fragment that is resumed; null if none is.
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void opensTheTabOfThePosition() {
        // Position 0 shows the account tab with the name editor and version views, position 1 the
        // features tab with the viewer switch.
        Fragment account = shownTab(open(0));
        assertTrue(account instanceof AccountFragment);
        assertNotNull(account.requireView().findViewById(R.id.edit_camera_name));
        assertNotNull(account.requireView().findViewById(R.id.app_version));
        Fragment features = shownTab(open(1));
        assertTrue(features instanceof FeaturesFragment);
        assertNotNull(features.requireView().findViewById(R.id.switch_show_viewer));
    }

    @Test
    public void feedbackOpensAMailToSupport() {
        SettingActivity activity = open(0);
        // The feedback view starts a SENDTO intent whose data is a mailto URI for support.
        shownTab(activity).requireView().findViewById(R.id.icam_feedback).performClick();
        Intent mail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:support"));
    }

    @Test
    public void requestReachesTheCameraAndItsReplyTheSettings() {
        JsonObject config = new JsonObject();
        config.addProperty("skypeFullName", "Garage");
        config.addProperty("ip", "10.0.0.7");
        // A config section with a full name and an ip; the settings arrive later, so the wait is
        // on the name before the ip is checked.
        camera.getAsJsonObject("sections").add("config", config);
        SettingActivity activity = open(0);
        await(() -> "Garage".equals(activity.getSettings().getValue().getFullName()));
        assertEquals("10.0.0.7", activity.getSettings().getValue().contactSource().getIpAddress());
    }

    @Test
    public void offlineCameraDisablesTheControls() {
        camera.addProperty("online", false);
        SettingActivity activity = open(1);
        BaseSettingFragment features = (BaseSettingFragment) shownTab(activity);
        await(() -> !features.isControlEnabled());
    }

    @Test
    public void renameFromTheAccountTab() {
        SettingActivity activity = open(0);
        // Editing the name opens a dialog; its text is set and confirmed with the positive button.
        shownTab(activity).requireView().findViewById(R.id.edit_camera_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rename_dialog_name)).setText("Porch");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Porch".equals(CameraRegistry.getInstance().getCamera("cam1").getFullname()));
        assertEquals("Porch", camera.getAsJsonObject("sections").getAsJsonObject("setting").get("fullname").getAsString());
    }

    @Test
    public void liveViewSwitchesChangeTheCurrentCamera() {
        Fragment features = shownTab(open(1));
        Switch viewer = features.requireView().findViewById(R.id.switch_show_viewer);
        Switch resolution = features.requireView().findViewById(R.id.switch_show_resolution);
        boolean shown = CameraRegistry.getInstance().getCurrentCamera().isDisplayViewer();
        // The viewer switch is toggled by a click and the resolution switch by setChecked, and
        // each change must show on the current camera at once.
        viewer.performClick();
        resolution.setChecked(!resolution.isChecked());
        assertEquals(!shown, CameraRegistry.getInstance().getCurrentCamera().isDisplayViewer());
        assertEquals(resolution.isChecked(), CameraRegistry.getInstance().getCurrentCamera().isShowResolution());
    }
}
