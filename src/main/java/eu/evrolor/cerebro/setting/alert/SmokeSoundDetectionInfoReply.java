package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after SmokeSound detection was turned. */
public class SmokeSoundDetectionInfoReply {
    public final int value;

    public SmokeSoundDetectionInfoReply(int value) {
        this.value = value;
    }
}
