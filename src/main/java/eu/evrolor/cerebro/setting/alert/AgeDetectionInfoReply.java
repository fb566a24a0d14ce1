package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Age detection was turned. */
public class AgeDetectionInfoReply {
    public final int value;

    public AgeDetectionInfoReply(int value) {
        this.value = value;
    }
}
