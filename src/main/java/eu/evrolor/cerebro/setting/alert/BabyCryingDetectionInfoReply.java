package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after BabyCrying detection was turned. */
public class BabyCryingDetectionInfoReply {
    public final int value;

    public BabyCryingDetectionInfoReply(int value) {
        this.value = value;
    }
}
