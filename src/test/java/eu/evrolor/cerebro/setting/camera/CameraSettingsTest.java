package eu.evrolor.cerebro.setting.camera;

import static eu.evrolor.cerebro.setting.SettingActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;

import app.event.bus.EventBus;
import core.net.relay.CommandSender;
import eu.evrolor.cerebro.setting.BackgroundType;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.alert.GetMotionTrackReply;
import eu.evrolor.cerebro.setting.io.IoSettings;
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
import org.robolectric.shadows.ShadowLooper;


/** The camera settings parts of the features tab against the camera stand-in (an AR3). */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    /**
     * Started fresh in every setUp and stopped in tearDown, after the activity that uses it is
     * destroyed.
     */
    private CameraStandIn standIn;
    private JsonObject camera;
    /**
     * The FeaturesFragment's root view found by open; checked and the clicks go through it, so it
     * stays null until open runs.
     */
    private View tab;
    /**
     * Kept for tearDown, which destroys the activity; every test calls open, so it is always set
     * by then.
     */
    private org.robolectric.android.controller.ActivityController<SettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        standIn = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = standIn.url();
        camera = standIn.addCamera("cam1", "acr1601h01", "uuid-1", "viewer-1");
        for (String id : CameraRegistry.getInstance().getInstalledIds()) {
            CameraRegistry.getInstance().removeCamera(id);
        }
        CameraRegistry.getInstance().addCamera("acr1601h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
        // These seeds are what the first waits look for: volume LOW, mic ON, front_pir ON,
        // audio_sensitivity MEDIUM, live_stream ON and format TEXT.
        section("audio", "{volume:'LOW',mic:'ON',two_way_audio:'OFF'}");
        section("alert", "{front_pir:'ON',back_pir:'OFF',audio_sensor:'ON',audio_sensitivity:'MEDIUM',format:'TEXT'}");
        section("zone", "{zone_enhance:'OFF'}");
        section("event", "{configurable:true,privacy:'OFF',live_stream:'ON',on_offline:'OFF'}");
        section("light", "{mode:'OFF',strength:'NORMAL'}");
    }

    @After
    public void tearDown() {
        // Lets the click debouncing (a static flag) end before the next test.
        ShadowLooper.idleMainLooper();
        // Destroyed, its parts leave the bus (it outlives each test).
        controller.pause().stop().destroy();
        standIn.stop();
    }

    private void section(String name, String json) {
        camera.getAsJsonObject("sections").add(name, JsonParser.parseString(json));
    }

    private String stored(String section, String key) {
        // The stand-in's server thread writes the camera under the stand-in's lock.
        synchronized (standIn) {
            JsonObject s = camera.getAsJsonObject("sections").getAsJsonObject(section);
            // A missing section or key gives null, so a wait such as the one on the unseeded
            // backlight state keeps polling until the page's request creates it.
            return s != null && s.has(key) ? s.get(key).getAsString() : null;
        }
    }

    private SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("position", 1);
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        SettingActivity activity = controller.get();
        // Keeps the root view of the FeaturesFragment found among the activity's fragments; if
        // there were several, the last one wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FeaturesFragment) {
                tab = fragment.requireView();
            }
        }
        return activity;
    }

    private boolean checked(int id) {
        // Casts to Checkable, so it serves switches and the radio-style buttons alike.
        return ((Checkable) tab.findViewById(id)).isChecked();
    }

    /**
     * Set by onGetMotionTrackReply once the bus delivers a GetMotionTrackReply; only
     * motionTrackingAndSensitivity registers this object, so in the other tests it stays false.
     */
    private boolean motionTrackDrawn;

    @Subscribe
    public void onGetMotionTrackReply(GetMotionTrackReply reply) {
        motionTrackDrawn = true;
    }

    @Test
    public void audioVolumeMicAndTwoWayAudioReachTheCamera() {
        open();
        // Waits for the seeded volume LOW and mic ON to be drawn, so the clicks start from the
        // camera's values.
        await(() -> checked(R.id.speaker_volume_low) && checked(R.id.switch_microphone));
        tab.findViewById(R.id.speaker_volume_high).performClick();
        await(() -> "HIGH".equals(stored("audio", "volume")));
        tab.findViewById(R.id.switch_two_way_audio).performClick();
        await(() -> "ON".equals(stored("audio", "two_way_audio")));
        // The mic off while the audio sensor is on turns the sensor off too.
        tab.findViewById(R.id.switch_microphone).performClick();
        await(() -> "OFF".equals(stored("alert", "audio_sensor")));
        // The other controls keep what was set: high volume and two-way audio stay checked, and
        // only the mic switch is off.
        assertEquals("OFF", stored("audio", "mic"));
        assertTrue(checked(R.id.speaker_volume_high) && checked(R.id.switch_two_way_audio));
        assertFalse(checked(R.id.switch_microphone));
    }

    @Test
    public void intruderAlarmSwitchOfAnISensor() {
        // An iSensor HD shows the intruder alarm and has no two-way audio.
        CameraRegistry.getInstance().removeCamera("cam1");
        CameraRegistry.getInstance().addCamera("acs1310h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
        // Replaces the seeded alert section with intruder_alarm ON alone, which the switch must
        // show checked.
        section("alert", "{intruder_alarm:'ON'}");
        open();
        await(() -> checked(R.id.speaker_volume_low) && checked(R.id.switch_intruder_alarm));
        assertEquals(View.GONE, tab.findViewById(R.id.layout_two_way_audio).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.intruder_alarm_linear).getVisibility());
        // Clicking the checked switch writes OFF to intruder_alarm.
        tab.findViewById(R.id.switch_intruder_alarm).performClick();
        await(() -> "OFF".equals(stored("alert", "intruder_alarm")));
    }

    @Test
    public void sensorsSystemEventsAndCaptureFormat() {
        open();
        await(() -> checked(R.id.switch_front_pir) && checked(R.id.button_medium) && checked(R.id.switch_live_stream_push_event)
                && checked(R.id.button_alert_text));
        // An AR3 has no back sensor and calls its sensor "motion alerts".
        assertEquals(View.GONE, tab.findViewById(R.id.layoutSettingBackMotionSensor).getVisibility());
        assertEquals("Motion alerts", ((TextView) tab.findViewById(R.id.alert_front_pir)).getText().toString());
        // Each click is waited on in stored before the next, so each request is seen landing on
        // its own key: MAX, zone_enhance ON, privacy ON and VIDEO.
        tab.findViewById(R.id.button_max).performClick();
        await(() -> "MAX".equals(stored("alert", "audio_sensitivity")));
        tab.findViewById(R.id.switch_alert_zone_enhance).performClick();
        await(() -> "ON".equals(stored("zone", "zone_enhance")));
        tab.findViewById(R.id.switch_privacy_push_event).performClick();
        await(() -> "ON".equals(stored("event", "privacy")));
        tab.findViewById(R.id.button_alert_video).performClick();
        await(() -> "VIDEO".equals(stored("alert", "format")));
        // After the replies the page still shows what it sent.
        assertTrue(checked(R.id.button_alert_video) && checked(R.id.switch_privacy_push_event));
    }

    @Test
    public void refusedChangeRestoresTheSwitch() {
        open();
        await(() -> checked(R.id.switch_front_pir) && checked(R.id.switch_live_stream_push_event));
        // Taking the camera offline after the page has loaded makes the next changes fail: the
        // sensor switch goes off at once, then returns to on, and ON stays stored.
        camera.addProperty("online", false);
        tab.findViewById(R.id.switch_front_pir).performClick();
        assertFalse(checked(R.id.switch_front_pir));
        await(() -> checked(R.id.switch_front_pir));
        assertEquals("ON", stored("alert", "front_pir"));
        // The privacy switch goes on when clicked and falls back off, with OFF still stored.
        tab.findViewById(R.id.switch_privacy_push_event).performClick();
        await(() -> !checked(R.id.switch_privacy_push_event));
        assertEquals("OFF", stored("event", "privacy"));
    }

    @Test
    public void ledLightModeAndStrength() {
        open();
        await(() -> checked(R.id.button_light_mode_off));
        // An AR3 calls its backlight compensation WDR.
        assertEquals("WDR", ((TextView) tab.findViewById(R.id.txt_setting_misc_Backlight_title)).getText().toString());
        // The backlight section is not seeded, so stored returns null until the page's request
        // creates it with state ON.
        tab.findViewById(R.id.switch_backlight_compensation).performClick();
        await(() -> "ON".equals(stored("backlight", "state")));
        // With the light mode still OFF the strength buttons are disabled; once EVENT is stored
        // the strong button is enabled.
        assertFalse(tab.findViewById(R.id.button_light_strength_normal).isEnabled());
        tab.findViewById(R.id.button_light_mode_event).performClick();
        await(() -> "EVENT".equals(stored("light", "mode")) && tab.findViewById(R.id.button_light_strength_strong).isEnabled());
        tab.findViewById(R.id.button_light_strength_strong).performClick();
        await(() -> "STRONG".equals(stored("light", "strength")));
    }

    @Test
    public void controlsDisabledWhenTheCameraCannotBeReached() {
        // Offline before open, so the page never gets the settings; the wait on isControlEnabled
        // of the switcher page at index 1 shows the page has turned its controls off.
        camera.addProperty("online", false);
        SettingActivity activity = open();
        await(() -> !((BaseSettingFragment) activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.setting_pager + ":1")).isControlEnabled());
        // Spans the audio, sensor, capture format and voice greeting controls; every one must be
        // disabled.
        for (int id : new int[] {R.id.switch_microphone, R.id.switch_two_way_audio, R.id.switch_front_pir,
                R.id.switch_audio_sensor, R.id.speaker_volume_high, R.id.button_alert_video, R.id.switch_gservice_status}) {
            assertFalse(tab.findViewById(id).isEnabled());
        }
    }

    @Test
    public void wallpaperChoiceChangesTheCurrentCamera() throws Exception {
        open();
        // The current camera object is read once and checked after each click, so the page has to
        // change this same object.
        CameraRegistry.Camera current = CameraRegistry.getInstance().getCurrentCamera();
        java.io.File wallpaper = com.evrolor.icam.util.ThumbnailFile.getBackgroundFile(RuntimeEnvironment.getApplication(), "cam1");
        // An existing wallpaper file is created so that choosing LIVE can be seen deleting it.
        assertTrue(wallpaper.createNewFile());
        tab.findViewById(R.id.home_avatar_prompt_live).performClick();
        assertEquals(BackgroundType.LIVE.value, current.getBackgroundType());
        assertFalse(wallpaper.exists());
        // Idles the main looper between the two clicks so the click debouncing mentioned in
        // tearDown has ended before the second click.
        ShadowLooper.idleMainLooper();
        tab.findViewById(R.id.home_avatar_prompt_default).performClick();
        assertEquals(BackgroundType.DEFAULT.value, current.getBackgroundType());
        assertTrue(checked(R.id.home_avatar_prompt_default));
    }

    @Test
    public void voiceGreetingUnlinksAndLinksAgain() {
        // A speech section with google ON and an account is seeded, so the switch starts checked
        // and can be unlinked at once.
        section("speech", "{google:'ON',account:'ann@example.com'}");
        open();
        await(() -> checked(R.id.switch_gservice_status));
        tab.findViewById(R.id.switch_gservice_status).performClick();
        await(() -> "OFF".equals(stored("speech", "google")) && !checked(R.id.switch_gservice_status));
        // The account is known: linking again needs no Google sign-in.
        tab.findViewById(R.id.switch_gservice_status).performClick();
        await(() -> "ON".equals(stored("speech", "google")) && checked(R.id.switch_gservice_status));
    }

    @Test
    public void motionTrackingAndSensitivity() {
        // A camera model that tracks motion.
        CameraRegistry.getInstance().removeCamera("cam1");
        CameraRegistry.getInstance().addCamera("acr1907h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
        // Registered before open so the first GetMotionTrackReply is not missed, and unregistered
        // once it has been seen.
        EventBus.getInstance().register(this);
        SettingActivity activity = open();
        // The tab's motion tracking query redraws the switch from the settings: a tap before its
        // reply is drawn over, and the tap's reply then reads the switch off.
        await(() -> motionTrackDrawn);
        EventBus.getInstance().unregister(this);
        // The tap writes enable true on the camera and sets the activity's feature flags, which
        // IoSettings reads back.
        tab.findViewById(R.id.switch_motion_track).performClick();
        await(() -> "true".equals(stored("motion_track", "enable")));
        await(() -> new IoSettings(activity.getSettings().getValue().getFeatureFlags()).isMotionTrackEnabled());
        // More sensitivity is then stored as sensitive true on the camera and in the same flags.
        tab.findViewById(R.id.motionTracking_moreSensitivity).performClick();
        await(() -> "true".equals(stored("motion_track", "sensitive"))
                && new IoSettings(activity.getSettings().getValue().getFeatureFlags()).isMoreSensitive());
    }
}
