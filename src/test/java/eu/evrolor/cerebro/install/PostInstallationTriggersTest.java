/*
 * Checks that PostInstallationActivity sends its cloud-link command to a newly installed camera
 * only once. The test registers hfcam1 both in the CameraStandIn and in CameraRegistry, then opens
 * the activity for that id. It waits until the CameraStandIn holds a command and until the
 * activity has stored false for the camera's flag in the "install_triggers" preferences. It then
 * removes the section and opens the activity again, and because the flag is now false, no new
 * command should arrive.
 */
package eu.evrolor.cerebro.install;

import static eu.evrolor.cerebro.ScreenTests.locked;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;

import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

import core.net.relay.CommandSender;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.securecam.stub.CameraStandIn;

/** The cloud-link hotfix that PostInstallationActivity fires for the installed cameras. */
@RunWith(RobolectricTestRunner.class)
public class PostInstallationTriggersTest {

	/**
	 * Same polling loop as InstallWizardTest.await: up to 100 rounds of 100 ms of looper time and
	 * 20 ms of real sleep, then one assertion on the condition.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void hotfixIsSentOnceAndStopsAfterTheCameraAnswers() throws Exception {
		CameraStandIn camera = new CameraStandIn().start(0, 0);
		CommandSender.relayUrl = camera.url();
		camera.addCamera("hfcam1", "acc1308h01", "uuid-h1", "");
		CameraRegistry.getInstance().addCamera("acc1308h01", "hfcam1", "00:11", "uuid-h1", "");
		Intent started = new Intent().putExtra(PostInstallationActivity.EXTRA_CAMERA_ID, "hfcam1");
		// A live view of the CameraStandIn's state for hfcam1, so later reads and removals work on
		// what the server holds.
		JsonObject sections = camera.camera("hfcam1").getAsJsonObject("sections");

		Robolectric.buildActivity(PostInstallationActivity.class, started).setup();
		// Passes only once the "hotfix" section exists and its cmd is not JSON null, so a section
		// that is present but still empty does not count.
		await(locked(camera, () -> sections.has("hotfix") && !sections.getAsJsonObject("hotfix").get("cmd").isJsonNull()));
		// The read defaults to true, so this passes only after the activity has stored false for
		// CLOUD_LINK_HOTFIX_hfcam1, meaning the camera has answered.
		await(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("install_triggers", 0)
				.getBoolean("CLOUD_LINK_HOTFIX_hfcam1", true));

		// Removing the section lets any second send show up as a reappearing section.
		sections.remove("hotfix");
		Robolectric.buildActivity(PostInstallationActivity.class, started).setup();
		// An absence cannot be awaited, so the test waits a fixed half second in which a repeated
		// send would have arrived.
		Thread.sleep(500);
		assertFalse(sections.has("hotfix"));
		camera.stop();
	}
}
