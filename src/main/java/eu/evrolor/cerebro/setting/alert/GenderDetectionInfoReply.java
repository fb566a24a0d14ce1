package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Gender detection was turned. */
public class GenderDetectionInfoReply {
    public final int value;

    public GenderDetectionInfoReply(int value) {
        this.value = value;
    }
}
