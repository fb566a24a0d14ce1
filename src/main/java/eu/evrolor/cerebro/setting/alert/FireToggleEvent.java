/*
 * Turns fire detection by sending the full recognize_type mask. On success it yields
 * FireDetectionInfoReply with the mask the camera runs.
 */
package eu.evrolor.cerebro.setting.alert;

public class FireToggleEvent extends DetectionToggleEvent {

    public FireToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new FireDetectionInfoReply(value);
    }
}
