/*
 * Drives the cloud page of SettingActivity, opened at position 0, against a CameraStandIn for
 * camera commands and a MonitoringStandIn for the monitoring trial service. setUp points
 * CommandSender and the NoonlightConfig trial URL at them, re-registers cam1 in the singleton
 * CameraRegistry and clears the static status map, which tests then fill before open. A test may
 * call open several times, so each controller goes into opened and tearDown destroys them all.
 * Assertions read the page's texts and the data URI of the activity that a button starts.
 */
package eu.evrolor.cerebro.setting.cloud;

import static eu.evrolor.cerebro.ScreenTests.locked;
import static eu.evrolor.cerebro.setting.SettingActivityTest.await;
import static eu.evrolor.cerebro.setting.SettingActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

import core.net.relay.CommandSender;
import eu.evrolor.cerebro.noonlight.NoonlightConfig;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;
import eu.securecam.stub.MonitoringStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class CloudFragmentTest {

    private CameraStandIn camera;
    private MonitoringStandIn monitoring;
    private JsonObject cam;
    /**
     * Holds every controller open creates, so tearDown can destroy them all even when a test opens
     * the page several times.
     */
    private final java.util.List<ActivityController<SettingActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        camera = new CameraStandIn().start(0, 0);
        monitoring = new MonitoringStandIn();
        CommandSender.relayUrl = camera.url();
        // The trial URL is static configuration, so it is re-pointed at this test's monitoring
        // server under /free30Days.
        NoonlightConfig.Companion.setTrialUrl(monitoring.baseUrl() + "/free30Days");
        cam = camera.addCamera("cam1", "acr1501h01", "uuid-1", "viewer-1");
        CameraRegistry registry = CameraRegistry.getInstance();
        for (String id : registry.getInstalledIds()) {
            registry.removeCamera(id);
        }
        registry.addCamera("acr1501h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
        // The status map is static and outlives the tests; it is cleared so a status put by one
        // test does not show in the next.
        NoonlightConfig.Companion.getStatusMap().clear();
    }

    @After
    public void tearDown() {
        for (ActivityController<SettingActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The registry outlives the test too: the next test registers its own camera.
        CameraRegistry.getInstance().removeCamera("cam1");
        camera.stop();
        monitoring.stop();
    }

    private CloudFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("position", 0);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        opened.add(controller);
        SettingActivity activity = controller.get();
        CloudFragment fragment = find(activity.getSupportFragmentManager(), CloudFragment.class);
        // Waits until the plan title has text before returning, so callers can read the page's
        // texts at once.
        await(() -> !text(fragment, R.id.viewSettingCloud_plan).isEmpty());
        return fragment;
    }

    private static String text(CloudFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view and returns the data URI of the next started activity, or null when the
     * click started none, as when it only shows a dialog.
     */
    private static String clickedUrl(CloudFragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        Intent started = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void planTitleFollowsTheCameraPlanAndGrant() {
        // open is called again after each change because the title is read when the page loads.
        cam.addProperty("plan", 6);
        assertEquals("Premium 30-day plan", text(open(), R.id.viewSettingCloud_plan));
        // A baby monitor grant on the registry's camera changes the title for the same plan; plan
        // 0 then gives the free title.
        CameraRegistry.getInstance().getCamera("cam1").setFunctionServiceGrant(1 << app.grant.ServiceGrant.SERVICE_GRANT_BABY_MONITOR.getValue());
        assertEquals("30-Day iBabi Plan", text(open(), R.id.viewSettingCloud_plan));
        cam.addProperty("plan", 0);
        assertEquals("Free plan", text(open(), R.id.viewSettingCloud_plan));
    }

    @Test
    public void buyAsksForAGoogleAccountThenOpensTheStore() {
        CloudFragment fragment = open();
        // The first click opens no store page, only a dialog whose positive button starts the
        // account chooser.
        assertNull(clickedUrl(fragment, R.id.viewSettingCloud_planUpgradeBtn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The user picks the phone's Google account, which grants Drive access.
        Account me = new Account("me@example.com", "com.google");
        Shadows.shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(me);
        // The account and a token for the DRIVE_SCOPE are placed in the shadow AccountManager
        // before the chooser replies, so the page can fetch code-1 and send it to the camera.
        AccountManager.get(RuntimeEnvironment.getApplication()).setAuthToken(me, "oauth2:" + CloudAuthCallback.DRIVE_SCOPE, "code-1");
        Intent chooser = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity(); // the chooser itself
        Shadows.shadowOf(fragment.requireActivity()).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "me@example.com"));
        await(locked(camera, () -> cam.getAsJsonObject("sections").has("setting") && cam.getAsJsonObject("sections").getAsJsonObject("setting").has("code")));
        assertEquals("code-1", cam.getAsJsonObject("sections").getAsJsonObject("setting").get("code").getAsString());
        await(() -> Shadows.shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
        assertEquals("https://buy.site.example/store/indexcloud.php?amid=cam1&email=me@example.com&plan=_0Day",
                Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void trialStartReachesTheMonitoringService() throws Exception {
        // Status none shows Not subscribed and a try button whose URL carries orderId, amid and
        // uuid after the trial path.
        NoonlightConfig.Companion.getStatusMap().put("cam1", "none");
        CloudFragment fragment = open();
        assertEquals("Not subscribed", text(fragment, R.id.noonlightStatus));
        String url = clickedUrl(fragment, R.id.viewSettingCloud_noonlightSignSubTryBtn);
        assertTrue(url, url.startsWith(monitoring.baseUrl() + "/free30Days?orderId=free&amid=cam1&uuid="));
        // Fetching the URL stands in for the browser: the first fetch records a free-trial
        // subscription for cam1, and a second fetch reports the trial as not available.
        try (InputStream page = new URL(url).openStream()) {
            page.readAllBytes();
        }
        assertEquals("free-trial", monitoring.subscriptions.get("cam1"));
        try (InputStream again = new URL(url).openStream()) {
            assertTrue(new String(again.readAllBytes()).contains("trial not available"));
        }
    }

    @Test
    public void subscribedShowsTheGuideline() {
        NoonlightConfig.Companion.getStatusMap().put("cam1", "subscribed");
        assertEquals("https://www.site.example/blog/general-guideline",
                clickedUrl(open(), R.id.viewSettingCloud_noonlightTipsBtn));
    }

    @Test
    public void eachMonitoringStateShowsItsViewAndLink() {
        // The share link for cam1 is what the subscribed and not-activated states open.
        NoonlightConfig.Companion.getAmidLabels().put("cam1", "https://rego.site.example/share/cam1");
        String[][] states = {
            {"free-trial", "Free trial", "https://buy.site.example/store/index247.php?amid=cam1&plan=_0Day"},
            {"subscribed", "Subscribed", "https://rego.site.example/share/cam1"},
            {"not-activated", "Monitoring not activated", "https://rego.site.example/share/cam1"},
            {"subscription-expired", "Not subscribed", "https://buy.site.example/store/index247.php?amid=cam1&plan=_0Day"},
        };
        // Each row is a status, its expected label and its expected URL, and a fresh page is
        // opened for every status.
        for (String[] state : states) {
            NoonlightConfig.Companion.getStatusMap().put("cam1", state[0]);
            CloudFragment fragment = open();
            assertEquals(state[1], text(fragment, R.id.noonlightStatus));
            View tryButton = fragment.requireView().findViewById(R.id.viewSettingCloud_noonlightSignSubTryBtn);
            // The try button is used when it is visible, otherwise the edit info button, so each
            // row's URL comes from whichever one the status shows.
            int button = tryButton.getVisibility() == View.VISIBLE ? tryButton.getId() : R.id.viewSettingCloud_noonlightEditInfoBtn;
            // The status is the assertion message, so a failure names the state that broke.
            assertEquals(state[0], state[2], clickedUrl(fragment, button));
        }
    }
}
