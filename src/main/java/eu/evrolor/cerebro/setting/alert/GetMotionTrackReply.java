package eu.evrolor.cerebro.setting.alert;

/** The camera answered the motion tracking query; the fragment redraws from the cached config. */
public class GetMotionTrackReply {
}
