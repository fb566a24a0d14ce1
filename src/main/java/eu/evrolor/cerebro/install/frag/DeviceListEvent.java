package eu.evrolor.cerebro.install.frag;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/** Discovered cameras keyed by camera id, and the network they were found on. */
public class DeviceListEvent {
	public final LinkedHashMap<String, JSONObject> deviceInfos;
	public final String deviceName;

	public DeviceListEvent(LinkedHashMap<String, JSONObject> deviceInfos, String deviceName) {
		this.deviceInfos = deviceInfos;
		this.deviceName = deviceName;
	}
}
