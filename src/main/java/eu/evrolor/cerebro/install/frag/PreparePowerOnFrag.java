/*
 * Shows the standard power-on page of the install flow, driven by an InstallModels read from the
 * fragment's arguments. onCreateView inflates the page through a PowerOnLayoutBinding, binds views
 * with ButterKnife, hands the models to the binding and underlines the placement-guide link. It
 * also posts visibility events that show the hooks and figures 1 and 2 and hide 3 to 5. onNext
 * then posts a ChooseMethodEvent built from the models' product token.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Fragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evrolor.icam.util.BitmapLoader;
import app.event.bus.EventBus;
import eu.evrolor.cerebro.binding.PowerOnLayoutBinding;
import eu.evrolor.cerebro.install.InstallModels;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.securecam.cerebro.R;

public class PreparePowerOnFrag extends Fragment implements InstallNewDevActivity.StepCallbacks{

	@InjectView(R.id.txtConnectPowerDesc1)
	TextView mConnectPowerDescTxt1;
	@InjectView(R.id.txtConnectPowerDesc3)
	TextView mConnectPowerDescTxt3;
	@InjectView(R.id.txtPlacementGuideLink)
	TextView mPlacementGuideTxt;
	@InjectView(R.id.img_power_dev_type)
	ImageView mPowerDevType;

	/**
	 * Read from the arguments in onCreateView. onNext dereferences it, so onNext relies on the
	 * view having been created first.
	 */
	private InstallModels installModels;

	@Override
	public void onBack() {

	}

	@OnClick(R.id.txtPlacementGuideLink)
	public void onClickPlacementGuide(View v) {
		EventBus.getInstance().post(new PopPlacementGuidelinesEvent());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // The binding inflates the layout, so ButterKnife injects into the binding's root rather
        // than into a separately inflated view.
        PowerOnLayoutBinding binding = PowerOnLayoutBinding.inflate(inflater);
		View layout = binding.getRoot();
        ButterKnife.inject(this, layout);
		// The arguments must hold a Parcelable under install_models. With no arguments at all,
		// getParcelable is called on null and fails.
		installModels = getArguments().getParcelable("install_models");
		binding.setInstallModels(installModels);
		
		BitmapLoader.applyFont(mConnectPowerDescTxt1, false);
		BitmapLoader.applyFont(mConnectPowerDescTxt3, false);
		
		// Underlines the whole title, because the span runs from 0 to the string's length, with no
		// flags.
		SpannableString content = new SpannableString(getResources().getString(R.string.install_placement_guidelines_title));
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		mPlacementGuideTxt.setText(content);
		BitmapLoader.applyFont(mPlacementGuideTxt, false);
		
		// Posts the same show and hide set as the first deluxe page, before onResume registers
		// this fragment.
		EventBus.getInstance().post(new HooksVisibilityEvent(View.VISIBLE));
		EventBus.getInstance().post(new Fig1VisibilityEvent(View.VISIBLE));
		EventBus.getInstance().post(new Fig2VisibilityEvent(View.VISIBLE));
		EventBus.getInstance().post(new Fig3VisibilityEvent(View.INVISIBLE));
		EventBus.getInstance().post(new Fig4VisibilityEvent(View.INVISIBLE));
		EventBus.getInstance().post(new Fig5VisibilityEvent(View.INVISIBLE));
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		EventBus.getInstance().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getInstance().register(this);
	}

	@Override
	public void onNext() {
		// Unlike the deluxe pages, the event carries the token from installModels instead of a
		// stored model.
		EventBus.getInstance().post(new ChooseMethodEvent(installModels.getProductToken()));
	}
}
