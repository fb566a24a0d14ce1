package eu.evrolor.cerebro.install.frag;

/** The home Wi-Fi the camera should join. */
public class GoSetupIcamHdEvent {
	public final String ssid;
	public final String security;
	public final String password;

	public GoSetupIcamHdEvent(String ssid, String security, String password) {
		this.ssid = ssid;
		this.security = security;
		this.password = password;
	}
}
