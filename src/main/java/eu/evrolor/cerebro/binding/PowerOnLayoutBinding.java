/*
 * Inflates layout_install_power without a parent and finds its picture and text views once.
 * setInstallModels then copies the model's image resource and first body text into those views; a
 * null model leaves both views unchanged.
 */
package eu.evrolor.cerebro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.evrolor.cerebro.install.InstallModels;
import eu.securecam.cerebro.R;

/**
 * Binding of power_on_layout to its InstallModels: the product's power picture and its power
 * text.
 */
public class PowerOnLayoutBinding {

	private final View root;
	private final ImageView image;
	private final TextView text;

	private PowerOnLayoutBinding(View root) {
		this.root = root;
		this.image = (ImageView) root.findViewById(R.id.img_power_dev_type);
		this.text = (TextView) root.findViewById(R.id.txtConnectPowerDesc1);
	}

	public static PowerOnLayoutBinding inflate(LayoutInflater inflater) {
		// With a null parent and attachToRoot false, inflate returns the layout's own root, which
		// getRoot hands to the caller to place.
		return new PowerOnLayoutBinding(inflater.inflate(R.layout.layout_install_power, null, false));
	}

	public View getRoot() {
		return root;
	}

	public void setInstallModels(InstallModels installModels) {
		if (installModels != null) {
			image.setImageResource(installModels.getImgResource());
			text.setText(installModels.getTextBody1());
		}
	}
}
