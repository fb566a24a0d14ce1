/*
 * Runs the legacy install wizard in InstallNewDevActivity from product choice to completion
 * against a CameraStandIn that serves two cameras. setUp points the relay URL and the discovery
 * broadcast at the CameraStandIn, and tearDown resets discovery so later tests do not inherit the
 * loopback host and port. The test moves through each page and waits for the next fragment in
 * frag_content to appear, because page changes happen after network replies and looper messages.
 * It then fakes the phone joining the camera's network and checks the saved Wi-Fi settings and the
 * registry. The static await here is also imported by InstallNewDeviceFlowTest.
 */
package eu.evrolor.cerebro.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evrolor.icam.util.BroadcastAddressProvider;
import com.evrolor.icam.util.CameraRegistry;

import core.net.relay.CommandSender;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.install.frag.ChooseInstallMethodFrag;
import eu.evrolor.cerebro.install.frag.DeviceSetupFragment;
import eu.evrolor.cerebro.install.frag.InputWifiPwdFrag;
import eu.evrolor.cerebro.install.frag.InstallCompleteFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnFrag;
import eu.evrolor.cerebro.install.frag.PrepareWifiFrag;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;

/** A run through the legacy wizard against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstallWizardTest {

	private CameraStandIn camera;

	@Before
	public void setUp() throws Exception {
		// Starts the camera server and fills in the two cameras that discovery will find.
		camera = new CameraStandIn().start(0, 0);
		camera.addCamera("wizcam1", "acc1308h01", "uuid-w1", "");
		camera.addCamera("wizcam2", "acc1308h01", "uuid-w2", ""); // answers right after wizcam1
		CommandSender.relayUrl = camera.url();
		// Discovery broadcasts go to loopback on the CameraStandIn's discovery port rather than a
		// real network broadcast address, so only these two cameras can answer.
		BroadcastAddressProvider.setHost("127.0.0.1");
		BroadcastAddressProvider.setPort(camera.discoveryPort());
	}

	@After
	public void tearDown() {
		camera.stop();
		// Null is passed here so that later tests do not keep sending to the loopback host and
		// port used by this test.
		BroadcastAddressProvider.setHost(null);
		BroadcastAddressProvider.setPort(null);
	}

	/**
	 * Polls up to 100 times; each round advances the main looper's clock by 100 ms and then sleeps
	 * 20 ms of real time so the CameraStandIn's threads can reply. That allows roughly 10 s of
	 * looper time and 2 s of wall time, and the final assertTrue fails the test if the condition
	 * never became true.
	 */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void wizardDiscoversAndInstallsTheCamera() throws Exception {
		ActivityController<InstallNewDevActivity> controller = Robolectric.buildActivity(InstallNewDevActivity.class).setup();
		InstallNewDevActivity activity = controller.get();
		ListView products = activity.findViewById(R.id.listStep);
		products.performItemClick(products, 0, 0); // ICAMHD
		// Each await below waits for the next wizard page, because a page is swapped in only after
		// looper messages run.
		await(() -> page(activity) instanceof PreparePowerOnFrag);
		activity.findViewById(R.id.btn_install_next).performClick();
		await(() -> page(activity) instanceof ChooseInstallMethodFrag);
		ListView methods = page(activity).getView().findViewById(R.id.listStep);
		methods.performItemClick(methods, 0, 0); // standard Wi-Fi
		await(() -> page(activity) instanceof PrepareWifiFrag);
		activity.findViewById(R.id.btn_install_next).performClick();
		await(() -> page(activity) instanceof InputWifiPwdFrag);
		((EditText) page(activity).getView().findViewById(R.id.editStepSsid)).setText("Home");
		((EditText) page(activity).getView().findViewById(R.id.editStepPassword)).setText("secret");
		activity.findViewById(R.id.btn_install_next).performClick();
		await(() -> page(activity) instanceof DeviceSetupFragment);

		// the user joins the camera's network in the Wi-Fi settings and comes back
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The SSID ends with the camera id wizcam1, and wizcam1 is the camera that gets installed
		// below, while wizcam2 does not.
		shadowOf(info).setSSID("Evrolor-wizcam1");
		shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// A pause followed by a resume imitates the user coming back from the Wi-Fi settings, and
		// it is this resume that lets the activity see the new connection info and carry on.
		controller.pause().resume();

		await(() -> page(activity) instanceof InstallCompleteFrag);
		// Reads the CameraStandIn's stored state for wizcam1 to prove the Wi-Fi credentials
		// reached the camera and not just the app.
		assertEquals("Home", camera.camera("wizcam1").getAsJsonObject("sections").getAsJsonObject("wifi").get("ssid").getAsString());
		assertTrue(CameraRegistry.getInstance().hasCamera("wizcam1"));
		assertFalse(CameraRegistry.getInstance().hasCamera("wizcam2")); // the first set-up reply alone counts
		activity.findViewById(R.id.btn_install_next).performClick();
		// After the last page, the next button must open MainMenuActivity.
		assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns the framework (non-androidx) fragment currently in the wizard's content container,
	 * or null while none is attached.
	 */
	private static Fragment page(InstallNewDevActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frag_content);
	}
}
