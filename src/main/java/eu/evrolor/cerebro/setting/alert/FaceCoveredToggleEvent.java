/*
 * Turns face covered detection by sending the full recognize_type mask. On success it yields
 * BabyFaceCoveredInfoReply with the camera's mask.
 */
package eu.evrolor.cerebro.setting.alert;

public class FaceCoveredToggleEvent extends DetectionToggleEvent {

    public FaceCoveredToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    protected Object reply(int value) {
        return new BabyFaceCoveredInfoReply(value);
    }
}
