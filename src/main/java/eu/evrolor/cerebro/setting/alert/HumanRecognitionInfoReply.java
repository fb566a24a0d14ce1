package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Human detection was turned. */
public class HumanRecognitionInfoReply {
    public final int value;

    public HumanRecognitionInfoReply(int value) {
        this.value = value;
    }
}
