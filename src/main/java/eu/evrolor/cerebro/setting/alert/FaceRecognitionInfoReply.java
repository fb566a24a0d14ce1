package eu.evrolor.cerebro.setting.alert;

/** The detections the camera runs after face recognition was turned; status 0 is success. */
public class FaceRecognitionInfoReply {
    public final int status;
    public final int enabledServices;

    public FaceRecognitionInfoReply(int status, int enabledServices) {
        this.status = status;
        this.enabledServices = enabledServices;
    }
}
