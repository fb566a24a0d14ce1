/*
 * Checks that InstallNewDevActivity imports cameras from share QR codes. qr() builds a code by
 * encrypting JSON with a key derived from a model code, and scan() feeds that text back as the
 * result of the scanner the transfer button starts. The first test imports an owner entry and then
 * shows that a viewer code for the same id leaves the owner entry unchanged while a viewer code
 * for a new id adds a viewer. The second test shows that a code encrypted with a key outside the
 * models is rejected with a toast.
 */
package eu.evrolor.cerebro.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.evrolor.icam.util.CameraRegistry;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import eu.evrolor.cerebro.CameraModel;
import eu.securecam.cerebro.R;

/** Importing a camera from a share QR in the install wizard. */
@RunWith(RobolectricTestRunner.class)
public class ShareQrImportTest {

	/**
	 * Encrypts the JSON with AES/ECB/PKCS5 and returns it as one-line Base64, the form scan()
	 * passes back as SCAN_RESULT.
	 */
	private static String qr(String json, String code) throws Exception {
		byte[] key = code.getBytes(StandardCharsets.UTF_8);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key is the code's UTF-8 bytes padded with zero bytes or cut down to 16 bytes when
		// they fit in 16, and to 32 bytes otherwise; for example a 10-byte code becomes 16 bytes
		// with six zeros, and a 40-byte code is cut to its first 32 bytes.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, key.length <= 16 ? 16 : 32), "AES"));
		return Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	/**
	 * Presses the transfer button, takes the intent it started for a result, and answers it with
	 * RESULT_OK carrying the text as a QR_CODE scan.
	 */
	private static void scan(InstallNewDevActivity activity, String text) {
		activity.findViewById(R.id.btn_install_transfer).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // lets the button's debouncer take clicks again
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT_FORMAT", "QR_CODE").putExtra("SCAN_RESULT", text));
	}

	@Test
	public void ownerCodeAddsCameraAndViewerCodeDoesNotReplaceIt() throws Exception {
		InstallNewDevActivity activity = Robolectric.buildActivity(InstallNewDevActivity.class).setup().get();
		CameraRegistry registry = CameraRegistry.getInstance();

		// An owner code carries uuid, amid, modelId and hwVer and is encrypted with the EVROLOR
		// model code.
		scan(activity, qr("{\"uuid\":\"u1\",\"fwVer\":\"1.2.3\",\"amid\":\"cam1\",\"name\":\"Porch\","
				+ "\"modelId\":\"acc1308h01\",\"avatar\":3,\"hwVer\":64,\"mac\":\"00:11\"}", CameraModel.EVROLOR.code));
		CameraRegistry.Camera owner = registry.getCamera("cam1");
		assertEquals("Porch", owner.getFullname());
		assertFalse(owner.isViewer());
		assertEquals(64, owner.getHardwareVersion());

		// Viewer codes use different field names (skypeid for the id, fullname for the name) and
		// carry no modelId; the %s is filled with the camera id.
		String viewer = "{\"viewer_uuid\":\"v\",\"viewer_cred\":\"c\",\"fwver\":\"2\",\"skypeid\":\"%s\","
				+ "\"fullname\":\"Shared\",\"mac\":\"00:22\"}";
		scan(activity, qr(String.format(viewer, "cam1"), CameraModel.ICAMHD.code));
		// cam1 already exists as an owner, so after the viewer import it must still be an owner
		// and keep the name "Porch".
		assertFalse(registry.getCamera("cam1").isViewer());
		assertEquals("Porch", registry.getCamera("cam1").getFullname());

		scan(activity, qr(String.format(viewer, "cam2"), CameraModel.ICAMHD.code));
		assertTrue(registry.getCamera("cam2").isViewer());
		// The JSON has no modelId, yet the new viewer entry's model id equals the code it was
		// encrypted with.
		assertEquals(CameraModel.ICAMHD.code, registry.getCamera("cam2").getModelId());
	}

	@Test
	public void codeThatNoKeyDecryptsIsRefused() throws Exception {
		InstallNewDevActivity activity = Robolectric.buildActivity(InstallNewDevActivity.class).setup().get();
		// The key "another-vendor-key" is 18 bytes, so qr() pads it to 32 bytes, and that key
		// matches none of the model codes the activity tries.
		scan(activity, qr("{\"uuid\":\"u\",\"fwver\":\"1\",\"skypeid\":\"cam3\",\"fullname\":\"x\",\"mac\":\"m\"}", "another-vendor-key"));
		assertEquals(activity.getString(R.string.error_qr_scan_wrong_qr_code), ShadowToast.getTextOfLatestToast());
		assertFalse(CameraRegistry.getInstance().hasCamera("cam3"));
	}
}
