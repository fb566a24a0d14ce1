package eu.evrolor.cerebro.setting.recording;

/** The cloud reported the camera's recording status (the settings that read it redraw). */
public class CloudStatusReply {
}
