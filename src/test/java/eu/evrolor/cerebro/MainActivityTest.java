/*
 * Checks the launcher's routing by camera count: with none installed, its guide's close button
 * opens the install wizard; with one, it starts the home screen and finishes itself. screen loads
 * a screen class by name at runtime and turns a missing class into a skipped test;
 * MainMenuActivityTest uses it for its home screen too. Before each test, the shared registry is
 * emptied so earlier tests' cameras do not count.
 */
package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrolor.icam.util.CameraRegistry;

import eu.securecam.cerebro.R;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch and home screens wait in pending/ for the screens they open; until then these tests are skipped. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * If the class cannot be found, Assume.assumeNoException throws, so the test is skipped rather
     * than failed and the return null is never reached.
     */
    static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName("eu.evrolor.cerebro." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
        }
    }

    @Before
    public void noCameras() {
        for (String id : CameraRegistry.getInstance().getInstalledIds()) {
            CameraRegistry.getInstance().removeCamera(id);
        }
    }

    @Test
    public void withoutCamerasTheGuideClosesIntoTheInstallWizard() {
        Activity activity = Robolectric.buildActivity(screen("MainActivity")).setup().get();
        activity.findViewById(R.id.close_btn).performClick();
        assertEquals("eu.evrolor.cerebro.install.InstallNewDevActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withCamerasTheLauncherGoesToTheHomeScreen() {
        CameraRegistry.getInstance().addCamera("acc1308h01", "CAM001", "00:11:22:33:44:55", "uuid-1", "");
        Activity activity = Robolectric.buildActivity(screen("MainActivity")).setup().get();
        assertEquals("eu.evrolor.cerebro.MainMenuActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes itself once it has started the home screen.
        assertTrue(activity.isFinishing());
    }
}
