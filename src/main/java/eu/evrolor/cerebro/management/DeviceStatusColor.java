package eu.evrolor.cerebro.management;

import com.evrolor.icam.util.CameraRegistry.Camera;

import common.provider.IntentProvider;

import eu.evrolor.cerebro.ProductImageResolver;

public class DeviceStatusColor implements IntentProvider<Integer> {

    private final Camera device;

    public DeviceStatusColor(Camera device) {
        this.device = device;
    }

    @Override
    public Integer provide() {
        // The value comes from the device and its model id; DeviceListItem.getModelImage returns
        // it.
        return ProductImageResolver.getModelImage(device, device.getModelId());
    }
}
