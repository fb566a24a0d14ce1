package eu.evrolor.cerebro.install.frag;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.securecam.cerebro.R;

/**
 * A wizard page on layout_install_step: a title, an image, a description and, where a page asks
 * for them, Wi-Fi fields or a list. Pages move on by posting events; the wizard buttons are shown
 * on resume, after the activity has registered with the bus.
 */
public abstract class InstallStepFrag extends Fragment implements InstallNewDevActivity.StepCallbacks {

	protected InstallProduct product = InstallProduct.ICAMHD;
	protected TextView title;
	protected ImageView image;
	protected TextView description;
	protected EditText ssidEdit;
	protected EditText passwordEdit;
	protected ListView list;

	public InstallStepFrag setProduct(InstallProduct product) {
		this.product = product;
		return this;
	}

	/** Fills the page's views; the optional ones start hidden. */
	protected abstract void setUp();

	/** Whether the wizard's Back button belongs on this page. */
	protected boolean hasBack() {
		return true;
	}

	/** Whether the wizard's Next button belongs on this page. */
	protected boolean hasNext() {
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.layout_install_step, container, false);
		title = (TextView) layout.findViewById(R.id.txtStepTitle);
		image = (ImageView) layout.findViewById(R.id.imgStep);
		description = (TextView) layout.findViewById(R.id.txtStepDesc);
		ssidEdit = (EditText) layout.findViewById(R.id.editStepSsid);
		passwordEdit = (EditText) layout.findViewById(R.id.editStepPassword);
		list = (ListView) layout.findViewById(R.id.listStep);
		setUp();
		return layout;
	}

	@Override
	public void onResume() {
		super.onResume();
		post(new GuideStateEvent(hasBack() ? View.VISIBLE : View.INVISIBLE));
		post(new GuideStepEvent(hasNext() ? View.VISIBLE : View.INVISIBLE));
	}

	protected void show(int titleRes, int imageRes, int descriptionRes) {
		title.setText(titleRes);
		if (imageRes != 0) {
			image.setImageResource(imageRes);
		} else {
			image.setVisibility(View.GONE);
		}
		description.setText(descriptionRes);
	}

	protected void showWifiFields(String ssid, String password) {
		ssidEdit.setVisibility(View.VISIBLE);
		passwordEdit.setVisibility(View.VISIBLE);
		ssidEdit.setText(ssid);
		passwordEdit.setText(password);
	}

	protected void showList(String[] items) {
		list.setVisibility(View.VISIBLE);
		list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
	}

	protected void post(Object event) {
		EventBus.getInstance().post(event);
	}

	@Override
	public void onBack() {
	}
}
