package eu.evrolor.cerebro.setting;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.cgi.CgiCommandSender;
import app.cgi.CgiSender;
import app.cgi.command.Cgi;
import app.event.bus.EventBus;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.DeviceStatusManager;
import com.squareup.otto.Subscribe;
import common.camera.core.state.ConnectionState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import core.net.relay.CommandSender;
import eu.securecam.stub.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CameraConnectorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private CameraStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new CameraStandIn().start(0, 0);
        CommandSender.relayUrl = standIn.url();
        standIn.addCamera("cam1", "acc1308h01", "uuid-1", "viewer-1");
        CameraRegistry.getInstance().addCamera("acc1308h01", "cam1", "00:11:22:33:44:55", "uuid-1", "viewer-1");
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static Cgi cgi(String json) {
        return () -> JsonParser.parseString(json).getAsJsonObject();
    }

    /** Sends through the first commit's CgiCommandSender; returns the reply or the error code. */
    private Object send(String json) {
        AtomicReference<Object> result = new AtomicReference<>();
        new CgiCommandSender(new CameraConnector(context, "cam1")).send(cgi(json), new CgiSender.Callback() {
            @Override
            public void onSuccess(JsonObject reply) {
                result.set(reply);
            }

            @Override
            public void onFailure(int errorCode) {
                result.set(errorCode);
            }
        });
        return await(result);
    }

    private static Object await(AtomicReference<Object> result) {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        return result.get();
    }

    private Object rename(String name) {
        AtomicReference<Object> result = new AtomicReference<>();
        CameraConnector connector = new CameraConnector(context, "cam1");
        connector.rename(name, new CameraConnector.ConnectResultListener() {
            @Override
            public void onSuccess() {
                result.set(name);
            }

            @Override
            public void onError(int errorCode) {
                result.set(errorCode);
            }
        });
        connector.start();
        return await(result);
    }

    @Test
    public void settingSetIsReadBack() {
        send("{\"setting\":{\"cmd\":\"set\",\"night_vision\":2}}");
        JsonObject reply = (JsonObject) send("{\"setting\":{\"cmd\":\"get\"}}");
        assertEquals(2, reply.getAsJsonObject("setting").get("night_vision").getAsInt());
    }

    @Test
    public void renameChangesTheNameTheCameraReports() {
        assertEquals("Porch", rename("Porch"));
        AtomicReference<Object> info = new AtomicReference<>();
        CameraConnector connector = new CameraConnector(context, "cam1");
        connector.addListener(new CameraConnector.ConnectListener() {
            @Override
            public void onResult(String cameraId, String reply) {
                info.set(reply);
            }
        });
        connector.start();
        await(info);
        assertEquals("Porch", CameraRegistry.getInstance().getCamera("cam1").getFullname());
    }

    @Test
    public void cameraErrorCodeReachesOnFailure() {
        assertEquals(CameraStandIn.ERR_NO_SD_CARD, send("{\"music\":{\"cmd\":\"get\"}}"));
    }

    @Test
    public void cameraThatDoesNotAnswerFails() {
        standIn.camera("cam1").addProperty("online", false);
        assertEquals(CameraStandIn.ERR_NO_DEVICE_ONLINE, rename("Hall"));
        CommandSender.relayUrl = "http://127.0.0.1:1";
        assertEquals(CommandSender.ERROR_NO_ANSWER, rename("Hall"));
    }

    @Test
    public void statusRefreshStoresTheStatusTheCameraHolds() {
        standIn.camera("cam1").addProperty("status", ConnectionState.PRIVACY.code);
        AtomicReference<Object> event = new AtomicReference<>();
        Object subscriber = new Object() {
            @Subscribe
            public void on(DeviceStatusManager.AllDevStatusEvent e) {
                event.set(e);
            }
        };
        EventBus.getInstance().register(subscriber);
        DeviceStatusManager.getInstance(context).updateAllStatus(context);
        assertEquals(0, ((DeviceStatusManager.AllDevStatusEvent) await(event)).resultCode);
        EventBus.getInstance().unregister(subscriber);
        assertEquals(ConnectionState.PRIVACY.code, CameraRegistry.getInstance().getCamera("cam1").getStatus());
    }
}
