/*
 * Turns baby sound detection by sending the full recognize_type mask. On success it yields
 * BabySoundDetectionInfoReply with the camera's mask.
 */
package eu.evrolor.cerebro.setting.alert;

public class BabySoundToggleEvent extends DetectionToggleEvent {

    public BabySoundToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new BabySoundDetectionInfoReply(value);
    }
}
