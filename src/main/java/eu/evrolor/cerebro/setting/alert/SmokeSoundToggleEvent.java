/*
 * Passes its on flag and mask to DetectionToggleEvent and wraps the value given to reply in a
 * SmokeSoundDetectionInfoReply.
 */
package eu.evrolor.cerebro.setting.alert;

public class SmokeSoundToggleEvent extends DetectionToggleEvent {

    public SmokeSoundToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new SmokeSoundDetectionInfoReply(value);
    }
}
