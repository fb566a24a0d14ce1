package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.securecam.cerebro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void noCameras() {
        for (String id : CameraRegistry.getInstance().getInstalledIds()) {
            CameraRegistry.getInstance().removeCamera(id);
        }
    }

    @Test
    public void withoutCamerasTheGuideClosesIntoTheInstallWizard() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.close_btn).performClick();
        assertEquals(InstallNewDevActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withCamerasTheLauncherGoesToTheHomeScreen() {
        CameraRegistry.getInstance().addCamera("acc1308h01", "CAM001", "00:11:22:33:44:55", "uuid-1", "");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
