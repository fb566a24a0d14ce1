package app.device;

import android.util.SparseArray;

/**
 * A camera model and the features it has. DeviceFactory builds one by class name, so every
 * subclass needs a public no-argument constructor.
 */
public abstract class BaseDevice {

    protected String model;

    /** The features, keyed 0..size()-1. */
    public abstract SparseArray<DeviceFeature> getFeatures();

    public String getModel() {
        return model;
    }

    public String getModelName() {
        return getModel();
    }

    public String getName() {
        return getModel();
    }

    /** Keys the features 0..n-1 in the order given, as DeviceFactory reads them. */
    static SparseArray<DeviceFeature> featureMap(DeviceFeature... features) {
        SparseArray<DeviceFeature> map = new SparseArray<>();
        int i = 0;
        for (DeviceFeature feature : features) {
            map.put(i++, feature);
        }
        return map;
    }
}
