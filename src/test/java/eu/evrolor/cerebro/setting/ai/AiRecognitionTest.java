package eu.evrolor.cerebro.setting.ai;

import static eu.evrolor.cerebro.ScreenTests.locked;
import static eu.evrolor.cerebro.setting.SettingActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;

import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import cloud.core.api.face.FaceUserApi;
import core.net.relay.CommandSender;
import eu.evrolor.cerebro.consent.ConsentChecker;
import eu.evrolor.cerebro.prefs.CameraPrefsProvider;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;
import eu.securecam.stub.CloudStandIn;
import eu.securecam.stub.FaceUserStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The AI recognition part of the features tab against the camera and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AiRecognitionTest {
    /** Faces, humans and smoke sounds are granted; dogs are not. */
    static final int GRANT = 1 | 1 << 1 | 1 << 9;

    /**
     * Serves the relay commands the page sends; its server thread writes the camera JSON, so reads
     * of that JSON synchronize on this object.
     */
    private CameraStandIn standIn;
    private CloudStandIn cloud;
    private FaceUserStandIn faces;
    private JsonObject camera;
    /**
     * Set by open and destroyed by tearDown, so a test that never called open would fail in
     * tearDown.
     */
    private ActivityController<SettingActivity> controller;
    /**
     * The AiRecognitionFrag found by open; tests read its state, learningCode, capturedFace and
     * dialog fields directly.
     */
    private AiRecognitionFrag frag;

    @Before
    public void setUp() throws Exception {
        // The relay and face user addresses are static, so each test re-points them at its own
        // freshly started servers.
        standIn = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = standIn.url();
        cloud = new CloudStandIn();
        faces = new FaceUserStandIn(cloud);
        FaceUserApi.baseUrl = cloud.url();
        camera = standIn.addCamera("cam1", "acr1601h01", "uuid-1", "viewer-1");
        for (String id : CameraRegistry.getInstance().getInstalledIds()) {
            CameraRegistry.getInstance().removeCamera(id);
        }
        CameraRegistry.getInstance().addCamera("acr1601h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
        // recognize_type starts at 1, the face bit alone, while service_grant also allows humans
        // and smoke sounds; the switch tests rely on that gap.
        camera.getAsJsonObject("sections").add("face_recognition",
                JsonParser.parseString("{recognize_type:1,service_grant:" + GRANT + ",learning_code:'L1'}"));
        // The cloud side gets cam1 and two users; their rows are later found by name through the
        // buttons' tags.
        faces.addCamera("cam1", "uuid-1", 3);
        faces.addUser("cam1", "Ann", 0, 3);
        faces.addUser("cam1", "Bob", 0, 1);
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        // Destroyed, its parts leave the bus (it outlives each test).
        controller.pause().stop().destroy();
        // The servers are stopped only after the activity that talks to them has been destroyed.
        cloud.stop();
        standIn.stop();
    }

    private View open() {
        // Position 1 opens the pager on its features page; the same index ends the switcher tag
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("position", 1);
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        View features = controller.get().findViewById(R.id.features_ai_recognition_frag);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, and the AI
        // fragment is a child of that page, so it is looked up in the page's child fragment
        // manager.
        frag = (AiRecognitionFrag) controller.get().getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.setting_pager + ":1").getChildFragmentManager().findFragmentById(R.id.features_ai_recognition_frag);
        return features;
    }

    private int recognizeType() {
        synchronized (standIn) {
            return camera.getAsJsonObject("sections").getAsJsonObject("face_recognition").get("recognize_type").getAsInt();
        }
    }

    /**
     * Counts only the children that have a user_name view, so empty slots and the reset row are
     * left out; with the two seeded users it returns 2.
     */
    private int userRows() {
        ViewGroup list = frag.requireView().findViewById(R.id.layout_recognized_users);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).findViewById(R.id.user_name) != null ? 1 : 0;
        }
        return rows;
    }

    /**
     * Returns the button with the given id whose tag equals the user's name, or null if no row has
     * one; on null the caller's performClick throws and the test fails.
     */
    private View row(String name, int button) {
        ViewGroup list = frag.requireView().findViewById(R.id.layout_recognized_users);
        for (int i = 0; i < list.getChildCount(); i++) {
            View remove = list.getChildAt(i).findViewById(button);
            if (remove != null && name.equals(remove.getTag())) {
                return remove;
            }
        }
        return null;
    }

    /**
     * Presses the positive button of the latest dialog; it must follow a click that showed a new
     * dialog, or it presses an older one.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void grantedDetectionsToggleAndSmokeSoundAsksFirst() {
        View page = open();
        await(() -> page.findViewById(R.id.switch_human_recognition).isEnabled());
        // Not granted by the plan: dimmed and off.
        assertFalse(page.findViewById(R.id.switch_dog_detection).isEnabled());
        // A feature outside service_grant is drawn at 0.4 alpha (0.01 tolerance) with its switch
        // disabled.
        assertEquals(0.4f, page.findViewById(R.id.layoutSettingDogDetection).getAlpha(), 0.01);
        page.findViewById(R.id.switch_human_recognition).performClick();
        // Turning humans on ORs bit 1 into recognize_type: 1 | 2 = 3.
        await(() -> recognizeType() == (1 | 1 << 1));
        assertTrue(((Checkable) page.findViewById(R.id.switch_human_recognition)).isChecked());

        // Smoke sound asks first: right after the click its switch is still off and recognize_type
        // is still 3.
        page.findViewById(R.id.switch_smoke_sound_recognition).performClick();
        assertFalse(((Checkable) page.findViewById(R.id.switch_smoke_sound_recognition)).isChecked());
        assertEquals(1 | 1 << 1, recognizeType());
        confirm();
        // Once confirmed it becomes 3 | 512 = 515, and the camera's mic and alert audio_sensor are
        // switched ON as well.
        await(() -> recognizeType() == (1 | 1 << 1 | 1 << 9));
        JsonObject sections = camera.getAsJsonObject("sections");
        await(locked(standIn, () -> sections.has("audio") && sections.getAsJsonObject("audio").has("mic")));
        assertEquals("ON", sections.getAsJsonObject("audio").get("mic").getAsString());
        assertEquals("ON", sections.getAsJsonObject("alert").get("audio_sensor").getAsString());
    }

    @Test
    public void uncheckedBeforeTheReplyOrCancelledStaysOff() {
        View page = open();
        await(() -> page.findViewById(R.id.switch_human_recognition).isEnabled());
        // Checked and unchecked before the camera answers, and the smoke sound's question cancelled.
        page.findViewById(R.id.switch_human_recognition).performClick();
        page.findViewById(R.id.switch_human_recognition).performClick();
        page.findViewById(R.id.switch_smoke_sound_recognition).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The camera takes the requests in turn: once it has the next one, it has had these.
        controller.get().findViewById(R.id.speaker_volume_high).performClick();
        // The volume change only marks that the earlier requests have been handled; its value is
        // not checked.
        JsonObject sections = camera.getAsJsonObject("sections");
        await(locked(standIn, () -> sections.has("audio") && sections.getAsJsonObject("audio").has("volume")));
        // On, off and a cancelled smoke sound leave only the seeded face bit, so recognize_type is
        // still 1.
        assertEquals(1, recognizeType());
    }

    @Test
    public void faceUsersInThePlansSlotsLearnRemoveAndConsent() {
        View page = open();
        await(() -> userRows() == 2);
        // No plan: four slots, then the reset row.
        assertEquals(5, ((ViewGroup) page.findViewById(R.id.layout_recognized_users)).getChildCount());

        // The first user's learn button only shows a message about all the images and starts
        // nothing, while the second user's opens FaceLearningActivity with that name as
        // EXTRA_NAME; the two seeds differ only in their last number.
        row("Ann", R.id.learn_btn).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("all the images"));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        row("Bob", R.id.learn_btn).performClick();
        Intent learning = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("Bob", learning.getStringExtra(FaceLearningActivity.EXTRA_NAME));

        // Removal asks first; the wait checks both the cloud's list and the drawn rows, so the
        // count is not read before the reply.
        row("Bob", R.id.remove_btn).performClick();
        confirm();
        await(() -> faces.users("cam1").size() == 1 && userRows() == 1);

        // The GDPR switch stores consent in cam1's CameraPrefsProvider, which a fresh
        // ConsentChecker reads back.
        page.findViewById(R.id.switch_GDPR).performClick();
        assertTrue(new ConsentChecker(new CameraPrefsProvider(RuntimeEnvironment.getApplication(), "cam1")).isConsented());

        ShadowLooper.idleMainLooper();
        ((ViewGroup) page.findViewById(R.id.layout_recognized_users)).getChildAt(4).findViewById(R.id.recognize_me_txt).performClick();
        // Confirming the reset row removes every remaining user, leaving zero in the cloud and
        // zero rows on screen.
        confirm();
        await(() -> faces.users("cam1").size() == 0 && userRows() == 0);
    }

    @Test
    public void enrolANewFaceThroughPauseAndResume() {
        View page = open();
        await(() -> userRows() == 2);
        ((ViewGroup) page.findViewById(R.id.layout_recognized_users)).getChildAt(2).findViewById(R.id.recognize_me_txt).performClick();
        // Child 2 is the first empty slot; its recognize_me_txt starts enrolment, and learningCode
        // turning non-null shows it has begun.
        await(() -> frag.learningCode != null);
        // Paused while it waits to detect, it goes on where it was when resumed.
        controller.pause();
        ShadowLooper.idleMainLooper();
        assertEquals(AiRecognitionFrag.RecognitionState.PAUSE, frag.state);
        controller.resume();
        // Idling with a duration advances the main looper's clock by two seconds, so delayed tasks
        // posted after the resume get to run.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        await(() -> frag.state == AiRecognitionFrag.RecognitionState.SHOWING_IMGS && frag.capturedFace != null);
        // The naming dialog is the latest one; saving a name adds a third user in the cloud and a
        // third row, after which the state is STOPPED.
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.edt_name)).setText("Cleo");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> faces.users("cam1").size() == 3 && userRows() == 3);
        assertEquals(AiRecognitionFrag.RecognitionState.STOPPED, frag.state);
    }

    @Test
    public void cancelEnrolmentStopsTheCamera() {
        View page = open();
        await(() -> userRows() == 2);
        ((ViewGroup) page.findViewById(R.id.layout_recognized_users)).getChildAt(3).findViewById(R.id.recognize_me_txt).performClick();
        await(() -> frag.dialog != null);
        // Pressing the positive button of the fragment's enrolment dialog cancels it: the camera
        // gets cmd stop, the state becomes STOPPED and the cloud keeps both users.
        confirm();
        JsonObject section = camera.getAsJsonObject("sections").getAsJsonObject("face_recognition");
        await(() -> "stop".equals(section.get("cmd").getAsString()));
        assertEquals(AiRecognitionFrag.RecognitionState.STOPPED, frag.state);
        assertEquals(2, faces.users("cam1").size());
    }
}
