/*
 * Turns bird detection by sending the full recognize_type mask. On success it yields
 * BirdDetectionInfoReply with the mask the camera runs.
 */
package eu.evrolor.cerebro.setting.alert;

public class BirdToggleEvent extends DetectionToggleEvent {

    public BirdToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new BirdDetectionInfoReply(value);
    }
}
