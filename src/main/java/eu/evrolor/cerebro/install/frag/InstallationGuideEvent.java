package eu.evrolor.cerebro.install.frag;

/** Opens the camera discovery step with the home Wi-Fi entered so far. */
public class InstallationGuideEvent {
	public final String ssid;
	public final String password;

	public InstallationGuideEvent(String ssid, String password) {
		this.ssid = ssid;
		this.password = password;
	}
}
