package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Dog detection was turned. */
public class DogDetectionInfoReply {
    public final int value;

    public DogDetectionInfoReply(int value) {
        this.value = value;
    }
}
