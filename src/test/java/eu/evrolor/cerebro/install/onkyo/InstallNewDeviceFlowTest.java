/*
 * Runs the newer install flow in InstallNewDeviceActivity against a CameraStandIn, with pages held
 * as androidx fragments in the placeholder container. setUp points relay and discovery at the
 * CameraStandIn and then starts the activity, so every test begins on the product selector. The
 * helpers page(), next() and pickProduct() move through the shared opening pages, and each test
 * then checks one branch: Wi-Fi input, Ethernet search, renaming on the welcome page, or the
 * fallback list of the error dialog. Waits use InstallWizardTest.await, because each page change
 * needs looper time.
 */
package eu.evrolor.cerebro.install.onkyo;

import static eu.evrolor.cerebro.install.InstallWizardTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evrolor.icam.util.BroadcastAddressProvider;
import com.evrolor.icam.util.CameraRegistry;

import core.net.relay.CommandSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import eu.evrolor.cerebro.component.titlebar.StepTitleBar;
import eu.evrolor.cerebro.install.PostInstallationActivity;
import eu.evrolor.cerebro.install.frag.InstallProduct;
import eu.evrolor.cerebro.install.onkyo.complete.WelcomeFragment;
import eu.evrolor.cerebro.install.onkyo.ethernet.EthernetFragment;
import eu.evrolor.cerebro.install.onkyo.ethernet.search.DeviceListFragment;
import eu.evrolor.cerebro.install.onkyo.ethernet.search.SearchDeviceFragment;
import eu.evrolor.cerebro.install.onkyo.method.MethodSelectionFragment;
import eu.evrolor.cerebro.install.onkyo.setup.PowerUpFragment;
import eu.evrolor.cerebro.install.onkyo.tutorial.TutorialFragment;
import eu.evrolor.cerebro.install.onkyo.wifiinput.WifiInputDialog;
import eu.evrolor.cerebro.install.wifi.InstallErrorDialog;
import eu.evrolor.cerebro.install.wifi.InstallMethodsProvider;
import eu.securecam.cerebro.R;
import eu.securecam.stub.CameraStandIn;

/** The new install flow against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstallNewDeviceFlowTest {

	private CameraStandIn camera;
	private InstallNewDeviceActivity activity;

	@Before
	public void setUp() throws Exception {
		camera = new CameraStandIn().start(0, 0);
		CommandSender.relayUrl = camera.url();
		BroadcastAddressProvider.setHost("127.0.0.1");
		BroadcastAddressProvider.setPort(camera.discoveryPort());
		// The activity is created last, after relay and discovery point at the CameraStandIn, so
		// its first requests already go there.
		activity = Robolectric.buildActivity(InstallNewDeviceActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		camera.stop();
		BroadcastAddressProvider.setHost(null);
		BroadcastAddressProvider.setPort(null);
	}

	/**
	 * The fragment currently in the placeholder, or null while a transaction is still pending.
	 */
	private Fragment page() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.placeholder);
	}

	/**
	 * Every page has its forward control at titleBar_controlEnd inside its own view, so this
	 * always presses the current page's button.
	 */
	private void next() {
		page().getView().findViewById(R.id.titleBar_controlEnd).performClick();
	}

	/**
	 * Picks the product at the given selector position and goes through the PowerUp and Tutorial
	 * pages that every product starts with, leaving the flow on the next page chosen for that
	 * product.
	 */
	private void pickProduct(int index) throws Exception {
		((ViewGroup) activity.findViewById(R.id.productSelection_selector)).getChildAt(index).performClick();
		await(() -> page() instanceof PowerUpFragment);
		next();
		await(() -> page() instanceof TutorialFragment);
		next();
	}

	@Test
	public void wifiProductGoesFromLedPageToTheWifiInput() throws Exception {
		pickProduct(4); // AR3: direct Wi-Fi
		// setup2.TutorialFragment shares its simple name with the tutorial.TutorialFragment
		// imported above, so it is written in full.
		await(() -> page() instanceof eu.evrolor.cerebro.install.onkyo.setup2.TutorialFragment);
		next();
		await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WifiInputDialog));
		// the phone's scan found no network: Join closes the dialog and stays on the page
		WifiInputDialog dialog = (WifiInputDialog) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WifiInputDialog).findFirst().get();
		((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// The page must stay setup2.TutorialFragment after the dialog closes, showing that Join
		// with nothing found does not move the flow on.
		await(() -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WifiInputDialog));
		assertTrue(page() instanceof eu.evrolor.cerebro.install.onkyo.setup2.TutorialFragment);
	}

	@Test
	public void ethernetSearchListsTheCameraAndInstallsThePickedOne() throws Exception {
		// The camera is added before the search starts so discovery on the CameraStandIn's port
		// finds it.
		camera.addCamera("ethcam1", "acc1502h01", "uuid-e1", "");
		pickProduct(5); // AR3S: method selection
		await(() -> page() instanceof MethodSelectionFragment);
		page().getView().findViewById(R.id.installTutorial_select_ethernet).performClick();
		await(() -> page() instanceof EthernetFragment);
		next();
		await(() -> page() instanceof eu.evrolor.cerebro.install.onkyo.setup2.TutorialFragment);
		next();
		await(() -> page() instanceof SearchDeviceFragment);
		page().getView().findViewById(R.id.searchDevice_searchButton).performClick();
		await(() -> page() instanceof DeviceListFragment);
		ListView list = page().getView().findViewById(R.id.deviceList_listView);
		// The list is filled when the discovery reply arrives, so the count is awaited; exactly
		// one row is expected because only ethcam1 was added.
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("ethcam1", list.getAdapter().getItem(0).toString());
		list.performItemClick(list, 0, 0);
		// Picking the row installs the camera, and the flow moves on to the welcome page.
		await(() -> page() instanceof WelcomeFragment);
		assertTrue(CameraRegistry.getInstance().hasCamera("ethcam1"));
	}

	@Test
	public void welcomeRenamesTheCameraThenOpensPostInstallation() throws Exception {
		camera.addCamera("wcam1", "acc1308h01", "uuid-c1", "");
		CameraRegistry.getInstance().addCamera("acc1308h01", "wcam1", "00:11", "uuid-c1", "");
		// Sets the registry's last position to the entry just added, count minus 1, for example 2
		// when it now holds three cameras, and the rename asserted below is expected on wcam1.
		CameraRegistry.getInstance().setLastPosition(CameraRegistry.getInstance().getCameraCount() - 1);
		WelcomeFragment welcome = new WelcomeFragment();
		Bundle args = new Bundle();
		args.putSerializable("ARG_PRODUCT_ENUM", InstallProduct.ICAMHD);
		welcome.setArguments(args);
		// Puts the welcome page in place directly, skipping the earlier steps, with ICAMHD given
		// as the product argument.
		activity.replaceFragment(welcome);
		// The name field exists only after the fragment's view is created, so the test waits for
		// that view before typing.
		await(() -> welcome.getView() != null);
		((android.widget.TextView) welcome.getView().findViewById(R.id.welcomePage_customName)).setText("Garden");
		next();
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(PostInstallationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The new name must reach both the camera's setting section on the CameraStandIn and the
		// local registry entry.
		assertEquals("Garden", camera.camera("wcam1").getAsJsonObject("sections").getAsJsonObject("setting").get("fullname").getAsString());
		assertEquals("Garden", CameraRegistry.getInstance().getCamera("wcam1").getFullname());
	}

	@Test
	public void wifiFailureOffersTheProductsOtherMethods() throws Exception {
		// Shows the error dialog for AR3 directly, without a real Wi-Fi failure, with the activity
		// given as both context and listener.
		new InstallErrorDialog(activity, new InstallMethodsProvider(activity, InstallProduct.AR3), activity).showErrorDialog();
		androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		ListView methods = dialog.getListView();
		// AR3 offers two alternative methods, and the second one is the QR-code method.
		assertEquals(2, methods.getAdapter().getCount());
		assertEquals(activity.getString(R.string.try_qr_code), methods.getAdapter().getItem(1));
		methods.performItemClick(methods, 1, 1);
		await(() -> page() instanceof eu.evrolor.cerebro.install.onkyo.setup2.TutorialFragment);
		// The chosen method reaches the tutorial page as the class name in
		// ARG_INSTALLATION_METHOD.
		assertEquals("eu.evrolor.cerebro.install.wifi.QrCodeMethod", page().getArguments().getString("ARG_INSTALLATION_METHOD"));
	}
}
