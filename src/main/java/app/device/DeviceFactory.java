/*
 * Maps a registered camera to a device object and answers feature queries against it. createDevice
 * reads the camera's model code, variant and hardware version, resolveClassName turns them into a
 * class name through the DeviceModel table, and reflection instantiates that class. hasFeature and
 * applyFeatureVisibility scan an existing device's feature array, while isFeatureAvailable looks
 * the camera up in CameraRegistry and builds a fresh device on every call.
 */
package app.device;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;
import com.evrolor.icam.util.Logger;

public class DeviceFactory {

    private static final String TAG = "f";

    /**
     * A null camera gives hardware version 0 and empty codes, which resolve to the EMPTY entry's
     * class name. If the class can't be found, instantiated or accessed, the stack trace is
     * printed and null is returned, so callers must check the result.
     */
    public static final BaseDevice createDevice(Camera icam) {
        int hwVersion = icam == null ? 0 : icam.getHardwareVersion();
        String modelCode = icam == null ? "" : icam.getModelId();
        String variant = icam == null ? "" : icam.getSubmodelId();
        // Only the ICAMHD_A1 model code gets a default: an empty variant becomes "A1", so it
        // resolves to ICAMHD_A1 instead of staying at EMPTY.
        if (modelCode.equals(DeviceModel.ICAMHD_A1.modelCode)) {
            if (variant.isEmpty()) {
                // No variant reported, default to A1
                variant = "A1";
            }
        }
        String className = resolveClassName(modelCode, variant, hwVersion);
        Logger.log("className: " + className);
        BaseDevice device = null;
        try {
            device = (BaseDevice) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return device;
    }

    private static String resolveClassName(String modelCode, String variant, int hwVersion) {
        Logger.log("modelName: " + modelCode + " serialNo: " + variant);
        // EMPTY's class name stays the result for an unknown model code or an ICAMHD variant that
        // matches none of A1, B1, B2 or D1.
        String ret = DeviceModel.EMPTY.getClassName();
        if (DeviceModel.ICAMHD_A1.modelCode.equals(modelCode)) {
            if (DeviceModel.ICAMHD_A1.variant.equals(variant)) {
                ret = DeviceModel.ICAMHD_A1.getClassName();

            } else if (DeviceModel.ICAMHD_B1.variant.equals(variant)) {
                ret = DeviceModel.ICAMHD_B1.getClassName();

            } else if (DeviceModel.ICAMHD_B2.variant.equals(variant)) {
                ret = DeviceModel.ICAMHD_B2.getClassName();

            } else if (DeviceModel.ICAMHD_D1.variant.equals(variant)) {
                ret = DeviceModel.ICAMHD_D1.getClassName();
            }
        } else {
            // Any other code matches the first entry, in declaration order, that has the same
            // model code. ICAMPRO_FHD and AR1a share a model code, so they skip the plain equality
            // branch and are resolved together by hardware version.
            for (DeviceModel model : DeviceModel.values()) {
                if (model == DeviceModel.ICAMPRO_FHD || model == DeviceModel.AR1a) {
                    // in case modelCode = ICAMPRO_FHD.modelCode, we pick
                    // the exact device from the hardware version,
                    // falling back to ICAMPRO_FHD
                    if (DeviceModel.ICAMPRO_FHD.modelCode.equals(modelCode)) {


                        // Example: model code acr1501h01 with hardware version 0x1012 resolves to
                        // AR1a, while version 0x1000 ends in the else branch and resolves to
                        // ICAMPRO_FHD.
                        if (hwVersion == 0x1012) {
                            // AR1a
                            ret = DeviceModel.AR1a.getClassName();
                        } else if ((hwVersion == 0x5a) && modelCode == "acr1907h01") {
                            //Zeus+
                            ret = DeviceModel.ZEUS_PLUS.getClassName();
                        } else {
                            // Icam Pro Fhd
                            ret = DeviceModel.ICAMPRO_FHD.getClassName();
                        }

                        break;
                    }
                } else if (model.modelCode.equals(modelCode)) {
                    ret = model.getClassName();
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Logs and returns false for a null feature or device. The loop reads keys 0 to size-1, which
     * matches device classes that fill their keys contiguously from 0. A gap in the keys would
     * make get return null and the equals call throw.
     */
    public static boolean hasFeature(final DeviceFeature feature, final BaseDevice mydevice) {
        if (feature == null || mydevice == null) {
            Log.e(TAG, "Invalid show layout argument");
            return false;
        }

        boolean hasFeature = false;
        SparseArray<DeviceFeature> array = mydevice.getFeatures();
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).equals(feature)) {
                hasFeature = true;
                break;
            }
        }
        return hasFeature;
    }

    /**
     * Only ever hides the view, setting it GONE when the device lacks the feature; it never makes
     * a view visible. A zero id, null feature or null device only logs an error. The activity is
     * used just to log the id's resource name.
     */
    public static void applyFeatureVisibility(final DeviceFeature feature, final int viewId, final Activity activity, final View view, final BaseDevice iDev) {
        if (feature == null || viewId == 0 || iDev == null) {
            Log.e(TAG, "Invalid show layout argument");
        } else {
            Logger.log("feature: " + feature);
            Logger.log("Target id: R.id." + activity.getResources().getResourceEntryName(viewId));
            Logger.log("iDev: " + iDev.getClass().getCanonicalName());
            View v = view.findViewById(viewId);

            if (v == null) {
                Log.e(TAG, "Invalid layout view argument");
            } else {
                if (!hasFeature(feature, iDev)) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns false if the camera id isn't registered or its device class can't be created;
     * otherwise the result depends on whether the feature is in the device's list.
     */
    public static boolean isFeatureAvailable(DeviceFeature feature, String cameraId) {
        Camera icam = CameraRegistry.getInstance().getCamera(cameraId);
        if (icam == null) {
            Logger.warn("icam == null");
            return false;
        }

        BaseDevice iDev = DeviceFactory.createDevice(icam);
        if (iDev == null) {
            Log.w(TAG, "Device id: " + cameraId + "is null");
            return false;
        }

        SparseArray<DeviceFeature> array = iDev.getFeatures();
        // For MOTION_CONTROL on an IcamProFhdDevice, bit 12 of the hardware version decides. For
        // 0x1012, shifting right by 12 gives 1, whose low bit is 1, so the result is false; for
        // 0x0012 the result is true.
        for (int i = 0; i < array.size(); i++) {
            // Feature is in the device list
            if (array.get(i).equals(feature)) {
                // Motion control is not available on AR1a hardware.
                if (feature == DeviceFeature.MOTION_CONTROL && iDev instanceof IcamProFhdDevice) {
                    // bit 12 is AR1A bit.
                    return (icam.getHardwareVersion() >> 12 & 1) != 1;
                }

                return true;
            }
        }
        return false;
    }
}
