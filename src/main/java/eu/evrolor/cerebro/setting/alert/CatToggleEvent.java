/*
 * Turns cat detection by sending the full recognize_type mask. On success it yields
 * CatDetectionInfoReply with the camera's mask.
 */
package eu.evrolor.cerebro.setting.alert;

public class CatToggleEvent extends DetectionToggleEvent {

    public CatToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new CatDetectionInfoReply(value);
    }
}
