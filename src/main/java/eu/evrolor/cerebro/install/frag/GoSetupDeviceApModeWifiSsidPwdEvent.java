package eu.evrolor.cerebro.install.frag;

public class GoSetupDeviceApModeWifiSsidPwdEvent {
	/** The camera's own network that the user picked. */
	public final String deviceName;

	public GoSetupDeviceApModeWifiSsidPwdEvent(String deviceName) {
		this.deviceName = deviceName;
	}
}
