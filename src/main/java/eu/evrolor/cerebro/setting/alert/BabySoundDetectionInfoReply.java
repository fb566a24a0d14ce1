package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after BabySound detection was turned. */
public class BabySoundDetectionInfoReply {
    public final int value;

    public BabySoundDetectionInfoReply(int value) {
        this.value = value;
    }
}
