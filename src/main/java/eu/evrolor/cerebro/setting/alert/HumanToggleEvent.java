/*
 * Turns human detection by sending the full recognize_type mask. On success it yields
 * HumanRecognitionInfoReply with the mask the camera runs.
 */
package eu.evrolor.cerebro.setting.alert;

public class HumanToggleEvent extends DetectionToggleEvent {

    public HumanToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new HumanRecognitionInfoReply(value);
    }
}
