/*
 * Lists scanned Wi-Fi networks whose name contains a fixed prefix and posts the picked one for the
 * home Wi-Fi step; Next is hidden, so a tap is the only way on.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import eu.evrolor.cerebro.install.onkyo.directwifi.WifiScanner;
import eu.securecam.cerebro.R;

/** AP mode: the cameras' own networks in range; picking one asks for the home Wi-Fi. */
public class ApListFrag extends InstallStepFrag {

	private final List<String> networks = new ArrayList<>();

	@Override
	protected void setUp() {
		show(R.string.install_ap_list_title, 0, R.string.install_ap_list_desc);
		for (String ssid : new WifiScanner(getActivity()).scan()) {
			// Lower-casing first makes the match ignore case, so an upper-case network name still
			// matches.
			if (ssid.toLowerCase().contains("evrolor-")) {
				networks.add(ssid);
			}
		}
		// networks and the shown list share indices, so a tapped position maps straight back to
		// its SSID.
		showList(networks.toArray(new String[0]));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				post(new GoSetupDeviceApModeWifiSsidPwdEvent(networks.get(position)));
			}
		});
	}

	@Override
	protected boolean hasNext() {
		return false;
	}

	@Override
	public void onNext() {
	}
}
