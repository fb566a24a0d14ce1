/*
 * Shows the second page of the deluxe power-on instructions and moves the install flow on to
 * method selection. onCreateView inflates the page-two layout, binds its text views and applies
 * fonts. It then posts visibility events that hide the hooks and figures 1 and 2 and show figures
 * 3 to 5, reversing the first deluxe page. Bus registration spans onResume to onPause, and onNext
 * posts a ChooseMethodEvent carrying the current model.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.BitmapLoader;
import app.event.bus.EventBus;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.securecam.cerebro.R;

/**
 * Second deluxe power-on step. onNext sends a ChooseMethodEvent with the model, where the first
 * page sends a PreparePowerOnDeluxeNextEvent.
 */
public class PreparePowerOnDeluxeNextFrag extends Fragment implements InstallNewDevActivity.StepCallbacks{

	private Activity activity;	
	@InjectView(R.id.txtDeluxeConnectPowerDescFig3Left)
	TextView mDeluxeConnectPowerDescFig3L;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig3Right)
	TextView mDeluxeConnectPowerDescFig3R;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig4Left)
	TextView mDeluxeConnectPowerDescFig4L;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig4Right)
	TextView mDeluxeConnectPowerDescFig4R;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig5Left)
	TextView mDeluxeConnectPowerDescFig5L;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig5Right)
	TextView mDeluxeConnectPowerDescFig5R;
	
	@InjectView(R.id.txtDeluxeConnectPowerDesc2)
	TextView mDeluxeConnectPowerDesc2;
	
	@InjectView(R.id.txtDeluxeConnectPowerDesc3)
	TextView mDeluxeConnectPowerDesc3;
	
	@InjectView(R.id.txt_fig3)
	TextView mTxtFig3;
	@InjectView(R.id.txt_fig4)
	TextView mTxtFig4;
	@InjectView(R.id.txt_fig5)
	TextView mTxtFig5;
	@InjectView(R.id.txt_vertical_alignment)
	TextView mVerticalAlignment;


	/**
	 * Defaults to ICAMHD and changes only through setModel. Nothing restores it, so an instance
	 * made by the no-argument constructor reports ICAMHD until setModel is called.
	 */
	private InstallProduct model;
	public PreparePowerOnDeluxeNextFrag() {
		model = InstallProduct.ICAMHD;
	}
	
	/**
	 * Returns this, so it can be chained onto construction.
	 */
	public PreparePowerOnDeluxeNextFrag setModel(InstallProduct m){
        this.model = m;
		return this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the framework attaches the returned view.
		View layout = inflater.inflate(R.layout.layout_install_power_deluxe_page2, null);
        // Fills the twelve fields from this layout. Every applyFont call below depends on it
        // running first.
        ButterKnife.inject(this, layout);

		// Every view on this page is passed false. None takes the true variant that the first
		// deluxe page uses for mTxtScrew.
		BitmapLoader.applyFont(mDeluxeConnectPowerDesc2, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDesc3, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig3L, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig3R, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig4L, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig4R, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig5L, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig5R, false);

		BitmapLoader.applyFont(mTxtFig3, false);
		BitmapLoader.applyFont(mTxtFig4, false);
		BitmapLoader.applyFont(mTxtFig5, false);

		BitmapLoader.applyFont(mVerticalAlignment, false);

		// Posted during view creation, before onResume registers this fragment. The three hides
		// and three shows undo exactly what the first deluxe page and PreparePowerOnFrag post.
		EventBus.getInstance().post(new HooksVisibilityEvent(View.INVISIBLE));
		EventBus.getInstance().post(new Fig1VisibilityEvent(View.INVISIBLE));
		EventBus.getInstance().post(new Fig2VisibilityEvent(View.INVISIBLE));
		
		EventBus.getInstance().post(new Fig3VisibilityEvent(View.VISIBLE));
		EventBus.getInstance().post(new Fig4VisibilityEvent(View.VISIBLE));
		EventBus.getInstance().post(new Fig5VisibilityEvent(View.VISIBLE));
		return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls all twelve fields through the injector's reset. onNext still works afterwards,
		// because it reads only model.
		ButterKnife.reset(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the register call in onResume.
		EventBus.getInstance().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getInstance().register(this);
	}

	@Override
	public void onNext() {
		// Sends the model set by setModel, or ICAMHD, to the method-choice step.
		// PreparePowerOnFrag posts the same event type, but with a product token taken from its
		// arguments.
		EventBus.getInstance().post(new ChooseMethodEvent(model));
	}

	@Override
	public void onBack() {
	}
	
}
