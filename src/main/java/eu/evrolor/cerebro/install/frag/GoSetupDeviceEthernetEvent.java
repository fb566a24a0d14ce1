package eu.evrolor.cerebro.install.frag;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/** Cameras found on the wired network, keyed by camera id. */
public class GoSetupDeviceEthernetEvent {
	public final LinkedHashMap<String, JSONObject> deviceInfos;

	public GoSetupDeviceEthernetEvent(LinkedHashMap<String, JSONObject> deviceInfos) {
		this.deviceInfos = deviceInfos;
	}
}
