/*
 * Lists the install methods from a string array and posts the tapped one as an InstallMethodEvent;
 * Next is hidden.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.AdapterView;

import eu.securecam.cerebro.R;

/** How the camera gets onto the home network. */
public class ChooseInstallMethodFrag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.setup_method, 0, R.string.install_choose_method_desc);
		showList(getResources().getStringArray(R.array.install_methods));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Array order must match Method's order, so position 2 gives QRCODE; an array
				// longer than four entries would throw here.
				post(new InstallMethodEvent(InstallMethodEvent.Method.values()[position]));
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
