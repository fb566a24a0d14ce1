/*
 * Checks the WebRTC live screen and the multi-camera live list against a CameraStandIn. The first
 * test installs a camera, opens WebRTCActivity and waits for the connected label. It then checks
 * that the offer's credential is the CameraStandIn's expected CredentialHash and that closing the
 * activity sends a bye with the same connection id. The second test compares the rows of
 * MultiRTCLiveActivity one by one with the registry's cameras.
 */
package eu.evrolor.cerebro.live;

import static eu.evrolor.cerebro.ScreenTests.await;
import static eu.evrolor.cerebro.ScreenTests.install;
import static eu.evrolor.cerebro.ScreenTests.locked;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import app.cgi.message.CredentialHash;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;
import com.google.gson.JsonObject;
import core.net.relay.CommandSender;
import eu.evrolor.cerebro.multilive.MultiRTCLiveActivity;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebRTCActivityTest {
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
    public void offerWithCredentialConnectsAndClosingSaysBye() {
        Camera camera = install(standIn, "live1");
        ActivityController<WebRTCActivity> controller = Robolectric.buildActivity(WebRTCActivity.class).setup();
        TextView state = controller.get().findViewById(R.id.live_state);
        // The label turns to live_connected only after the offer has been answered, so the webrtc
        // section is read after this wait.
        await(() -> state.getText().toString().equals(controller.get().getString(R.string.live_connected)));
        JsonObject session = standIn.camera("live1").getAsJsonObject("sections").getAsJsonObject("webrtc");
        assertEquals(new CredentialHash(camera).provide(), session.getAsJsonObject("offer").get("cred").getAsString());

        // Takes the activity through pause, stop and destroy, and this teardown is what should
        // send the bye.
        controller.pause().stop().destroy();
        // The state is awaited because the bye reaches the CameraStandIn asynchronously after
        // destroy returns.
        await(locked(standIn, () -> session.get("state").getAsString().equals("closed")));
        // The matching app_conn_id ties the bye to the same connection the offer opened.
        assertEquals(session.getAsJsonObject("offer").get("app_conn_id"), session.getAsJsonObject("bye").get("app_conn_id"));
    }

    @Test
    public void multiLiveShowsEveryInstalledCamera() {
        install(standIn, "live2");
        install(standIn, "live3");
        ViewGroup list = Robolectric.setupActivity(MultiRTCLiveActivity.class).findViewById(R.id.multi_live_list);
        // Compares against the registry's size rather than 2, so any cameras the registry already
        // holds are counted as well.
        int count = CameraRegistry.getInstance().getCameras().size();
        assertEquals(count, list.getChildCount());
        for (int i = 0; i < count; i++) {
            // Rows must follow registry order and show each camera's display name.
            assertEquals(CameraRegistry.getInstance().getCameras().get(i).getDisplayName(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.live_camera_name)).getText().toString());
        }
    }
}
