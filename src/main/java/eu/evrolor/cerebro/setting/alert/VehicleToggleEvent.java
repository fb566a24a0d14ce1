/*
 * Passes its on flag and mask to DetectionToggleEvent and wraps the value given to reply in a
 * VehicleDetectionInfoReply.
 */
package eu.evrolor.cerebro.setting.alert;

public class VehicleToggleEvent extends DetectionToggleEvent {

    public VehicleToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new VehicleDetectionInfoReply(value);
    }
}
