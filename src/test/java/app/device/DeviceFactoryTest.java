/*
 * Checks how DeviceFactory maps registry cameras to device classes and feature flags. Each case
 * adds a camera with a model code, id and hardware version to the shared CameraRegistry singleton,
 * then asks the factory for the device object, or for a feature either on that object or by camera
 * id. The cases cover known model codes, a hardware-version bit that removes one feature, and
 * unknown models and ids.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactoryTest {

    /**
     * Goes through the singleton registry, which isFeatureAvailable is then asked about by id;
     * every id used in this class is distinct, and the last three registry fields are left empty.
     */
    private static Camera camera(String model, String id, int hwVersion) {
        Camera camera = CameraRegistry.getInstance().addCamera(model, id, "", "", "");
        camera.setHardwareVersion(hwVersion);
        return camera;
    }

    @Test
    public void modelCodesMapToTheirDevices() {
        assertEquals(IcamHdA1Device.class, DeviceFactory.createDevice(camera("acc1308h01", "A1", 0)).getClass());
        // The same model code gives Ar1aDevice at 0x1012 but IcamProFhdDevice at 0x0012 and 0x1000
        // below, so the class depends on the hardware version as well as the model.
        assertEquals(Ar1aDevice.class, DeviceFactory.createDevice(camera("acr1501h01", "AR1A", 0x1012)).getClass());
        BaseDevice ar4 = DeviceFactory.createDevice(camera("acr1602h01", "AR4", 0));
        assertTrue(DeviceFactory.hasFeature(DeviceFeature.INTERNAL_EMMC, ar4));
        assertFalse(DeviceFactory.hasFeature(DeviceFeature.MUSIC_PLAYER, ar4));
    }

    @Test
    public void hardwareBit12VetoesMotionControlOnIcamProFhd() {
        assertTrue(DeviceFactory.createDevice(camera("acr1501h01", "PRO", 0x0012)) instanceof IcamProFhdDevice);
        assertTrue(DeviceFactory.isFeatureAvailable(DeviceFeature.MOTION_CONTROL, "PRO"));
        // 0x1000 is 1 << 12 alone, while 0x0012 has bit 12 clear; the class stays the same, only
        // motion control flips, and the music player stays available.
        assertTrue(DeviceFactory.createDevice(camera("acr1501h01", "PRO12", 0x1000)) instanceof IcamProFhdDevice);
        assertFalse(DeviceFactory.isFeatureAvailable(DeviceFeature.MOTION_CONTROL, "PRO12"));
        assertTrue(DeviceFactory.isFeatureAvailable(DeviceFeature.MUSIC_PLAYER, "PRO12"));
    }

    @Test
    public void unknownModelHasNoDevice() {
        // An unknown model code yields null rather than a default device.
        assertNull(DeviceFactory.createDevice(camera("xyz0000h00", "X", 0)));
        assertFalse(DeviceFactory.isFeatureAvailable(DeviceFeature.VIDEO_CALL, "X"));
        // An id that was never added gives false rather than an exception.
        assertFalse(DeviceFactory.isFeatureAvailable(DeviceFeature.VIDEO_CALL, "not-installed"));
    }
}
