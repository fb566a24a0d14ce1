/*
 * Turns glass sound detection by sending the full recognize_type mask. On success it yields
 * GlassSoundDetectionInfoReply with the camera's mask.
 */
package eu.evrolor.cerebro.setting.alert;

public class GlassSoundToggleEvent extends DetectionToggleEvent {

    public GlassSoundToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new GlassSoundDetectionInfoReply(value);
    }
}
