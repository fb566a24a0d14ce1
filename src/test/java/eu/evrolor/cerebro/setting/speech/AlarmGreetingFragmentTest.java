package eu.evrolor.cerebro.setting.speech;

import static eu.evrolor.cerebro.setting.SettingActivityTest.await;
import static eu.evrolor.cerebro.setting.SettingActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;


import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import core.net.relay.CommandSender;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.alert.AlertFilePathReply;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class AlarmGreetingFragmentTest {

    private CameraStandIn camera;
    private JsonObject sections;
    private AlarmGreetingFragment fragment;
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() throws Exception {
        camera = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = camera.url();
        JsonObject cam = camera.addCamera("cam1", "acr1501h01", "uuid-1", "viewer-1");
        cam.addProperty("sdcard", true);
        // Two audio files and one photo. alarmFileIsChosenFromTheCameraList expects 3 list
        // entries, with rain.mp3 at position 1.
        cam.add("files", JsonParser.parseString("[\"/music/rain.mp3\",\"/music/bell.wav\",\"/photo/a.jpg\"]"));
        sections = cam.getAsJsonObject("sections");
        // Volume 1 is the state in which mBtnAlertVolumeMedium starts checked. A click on the high
        // button is expected to write 2.
        sections.add("alert_volume", JsonParser.parseString("{\"volume\":1}"));
        // With time 5, both the morning and evening toggles start checked. Turning night on is
        // expected to give 13, which is 5 plus 8.
        sections.add("greetings", JsonParser.parseString("{\"time\":5}"));
        // Type INTRUDER is why mBtnIntruder starts checked. The empty paths are the built-in
        // sounds the second test returns to.
        sections.add("alert_file", JsonParser.parseString(
                "{\"supported\":true,\"greeting_supported\":true,\"path\":\"\",\"type\":\"INTRUDER\",\"greeting_path\":\"\"}"));
        CameraRegistry registry = CameraRegistry.getInstance();
        // Removes every installed camera so that cam1, added next, is the only one the activity
        // can list.
        for (String id : registry.getInstalledIds()) {
            registry.removeCamera(id);
        }
        registry.addCamera("acr1501h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("position", 1);
        // setup() takes the activity through create, start, resume and visible before the fragment
        // is looked up.
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        SettingActivity activity = controller.get();
        fragment = find(activity.getSupportFragmentManager(), AlarmGreetingFragment.class);
        // No test clicks until both settings layouts are shown.
        await(() -> fragment.mlayoutSettingAlertVolume.getVisibility() == View.VISIBLE
                && fragment.mLayoutSettingGreetings.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // The registry outlives the test too: the next test registers its own camera.
        CameraRegistry.getInstance().removeCamera("cam1");
        camera.stop();
    }

    private JsonObject section(String name) {
        // A copy taken under the stand-in's lock: its server thread writes the sections.
        synchronized (camera) {
            JsonObject section = sections.getAsJsonObject(name);
            // deepCopy gives the caller a snapshot that the server thread cannot change while the
            // test reads it. A missing section returns null.
            return section == null ? null : section.deepCopy();
        }
    }

    @Test
    public void choicesAndVolumeReachTheCameraAndItsRepliesRedraw() {
        assertTrue(fragment.mBtnAlertVolumeMedium.isChecked());
        assertTrue(fragment.mTgbtnTimeMorning.isChecked() && fragment.mTgbtnTimeEvening.isChecked());
        assertTrue(fragment.mBtnIntruder.isChecked());

        // A failed slot change puts the toggles back to the slots last set.
        camera.camera("cam1").addProperty("online", false);
        fragment.mTgbtnTimeMorning.performClick();
        // The failed change brings the toggle back to checked, and greetings.time on the camera
        // stays 5.
        await(() -> fragment.mTgbtnTimeMorning.isChecked());
        assertEquals(5, section("greetings").get("time").getAsInt());
        camera.camera("cam1").addProperty("online", true);

        fragment.mBtnAlertVolumeHigh.performClick();
        // The high button writes volume 2, from 1 at the start.
        await(() -> section("alert_volume").get("volume").getAsInt() == 2);
        fragment.mTgbtnTimeNight.performClick();
        await(() -> section("greetings").get("time").getAsInt() == 13);
        fragment.mBtnGreeting.performClick();
        await(() -> "GREETING".equals(section("alert_file").get("type").getAsString()));
        fragment.mSwitchIntruderAlarm.performClick();
        // String.valueOf gives the element's JSON text, so the string ON compares with its quotes.
        // The alert section is not seeded in setUp.
        await(() -> String.valueOf(section("alert").get("intruder_alarm")).equals("\"ON\""));
    }

    @Test
    public void alarmFileIsChosenFromTheCameraList() {
        fragment.mAlarmFileTxt.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, list.getCount());
        assertEquals("rain.mp3", list.getItemAtPosition(1).toString());
        // Picking position 1 sends the full path to the camera, but the text view shows only the
        // file name.
        list.performItemClick(list.getChildAt(1), 1, 1);
        await(() -> "/music/rain.mp3".equals(section("alert_file").get("path").getAsString()));
        await(() -> "rain.mp3".equals(fragment.mAlarmFileTxt.getText().toString()));

        // The labels at the top of the lists are the built-in sounds.
        fragment.mAlarmFileTxt.performClick();
        // getLatestDialog keeps returning the previous dialog until the new one shows, so the wait
        // compares list views.
        await(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != list);
        ListView alarms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 is a built-in sound; choosing it sends an empty path.
        alarms.performItemClick(alarms.getChildAt(0), 0, 0);
        await(() -> "".equals(section("alert_file").get("path").getAsString()));
        fragment.mGreetingFileTxt.performClick();
        await(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != alarms);
        ListView greetings = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Greeting", greetings.getItemAtPosition(0).toString());
        greetings.performItemClick(greetings.getChildAt(0), 0, 0);
        // The built-in Greeting label maps to /audio/hello.wav in greeting_path.
        await(() -> "/audio/hello.wav".equals(section("alert_file").get("greeting_path").getAsString()));

        // A camera without the intruder/greeting choice: a file picked for the alarm is its alarm file.
        synchronized (camera) {
            sections.getAsJsonObject("alert_file").remove("type");
        }
        // Hands the fragment the type-less section as a camera reply, so it redraws without the
        // intruder/greeting choice.
        fragment.onGetAlertFilePathReply(new AlertFilePathReply(section("alert_file")));
        fragment.mAlarmFileTxt.performClick();
        await(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != greetings);
        ListView plain = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Without a type, rain.mp3 sits at position 2 instead of 1.
        assertEquals("rain.mp3", plain.getItemAtPosition(2).toString());
        plain.performItemClick(plain.getChildAt(2), 2, 2);
        await(() -> "/music/rain.mp3".equals(section("alert_file").get("path").getAsString()));
        await(() -> "rain.mp3".equals(fragment.mAlarmFileTxt.getText().toString()));
    }
}
