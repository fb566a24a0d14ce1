package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Cat detection was turned. */
public class CatDetectionInfoReply {
    public final int value;

    public CatDetectionInfoReply(int value) {
        this.value = value;
    }
}
