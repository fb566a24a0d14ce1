package eu.evrolor.cerebro.setting.recording;

/** The Google account the camera records to, "" when none. */
public class GoogleDriveReply {
    public final String account;

    public GoogleDriveReply(String account) {
        this.account = account == null ? "" : account;
    }
}
