package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs (recognize_type) after Vehicle detection was turned. */
public class VehicleDetectionInfoReply {
    public final int value;

    public VehicleDetectionInfoReply(int value) {
        this.value = value;
    }
}
