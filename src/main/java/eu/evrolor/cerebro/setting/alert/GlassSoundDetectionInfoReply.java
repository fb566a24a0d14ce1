package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after GlassSound detection was turned. */
public class GlassSoundDetectionInfoReply {
    public final int value;

    public GlassSoundDetectionInfoReply(int value) {
        this.value = value;
    }
}
