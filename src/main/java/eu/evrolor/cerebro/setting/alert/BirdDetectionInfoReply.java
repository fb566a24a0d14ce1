package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Bird detection was turned. */
public class BirdDetectionInfoReply {
    public final int value;

    public BirdDetectionInfoReply(int value) {
        this.value = value;
    }
}
