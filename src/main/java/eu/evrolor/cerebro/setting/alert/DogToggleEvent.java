/*
 * Turns dog detection by sending the full recognize_type mask. On success it yields
 * DogDetectionInfoReply with the camera's mask.
 */
package eu.evrolor.cerebro.setting.alert;

public class DogToggleEvent extends DetectionToggleEvent {

    public DogToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new DogDetectionInfoReply(value);
    }
}
