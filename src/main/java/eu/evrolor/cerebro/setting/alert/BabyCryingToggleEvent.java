/*
 * Turns baby crying detection by sending the full recognize_type mask. On success it yields
 * BabyCryingDetectionInfoReply with the camera's mask.
 */
package eu.evrolor.cerebro.setting.alert;

public class BabyCryingToggleEvent extends DetectionToggleEvent {

    public BabyCryingToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new BabyCryingDetectionInfoReply(value);
    }
}
