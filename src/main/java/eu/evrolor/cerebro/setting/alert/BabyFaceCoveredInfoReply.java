package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after FaceCovered detection was turned. */
public class BabyFaceCoveredInfoReply {
    public final int value;

    public BabyFaceCoveredInfoReply(int value) {
        this.value = value;
    }
}
