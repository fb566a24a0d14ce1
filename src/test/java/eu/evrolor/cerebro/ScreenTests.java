package eu.evrolor.cerebro;

import static org.junit.Assert.assertTrue;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.securecam.stub.CameraStandIn;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the screen tests share: a camera installed on the phone and in the camera stand-in. */
public class ScreenTests {

    /** Installs the camera (model iCam HD) and makes it the current one. */
    public static Camera install(CameraStandIn standIn, String id) {
        CameraRegistry registry = CameraRegistry.getInstance();
        Camera camera = registry.addCamera("acc1308h01", id, "00:11:22:33:44:55", "uuid-" + id, "viewer-" + id);
        standIn.addCamera(id, "acc1308h01", camera.getUuid(), camera.getViewerCred());
        registry.setCurrentIndex(registry.getCameras().indexOf(camera));
        return camera;
    }

    /** Runs the main looper, its clock going on, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The condition read under the stand-in's lock: its server thread writes the state that it reads. */
    public static BooleanSupplier locked(Object standIn, BooleanSupplier condition) {
        return () -> {
            synchronized (standIn) {
                return condition.getAsBoolean();
            }
        };
    }
}
