package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Fire detection was turned. */
public class FireDetectionInfoReply {
    public final int value;

    public FireDetectionInfoReply(int value) {
        this.value = value;
    }
}
