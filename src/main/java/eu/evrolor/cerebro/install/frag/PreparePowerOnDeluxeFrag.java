/*
 * Shows the first page of the deluxe power-on instructions in the install flow and hands the
 * selected product on when the user advances. onCreateView inflates the page, binds its text views
 * through ButterKnife, applies fonts and builds the placement-guide link text. It then posts
 * visibility events that show the hooks and figures 1 and 2 and hide figures 3 to 5. The fragment
 * is registered on the shared EventBus only between onResume and onPause, and onNext posts the
 * current model for the next step.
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
import butterknife.OnClick;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.ResourceFormatter;
import app.event.bus.EventBus;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.securecam.cerebro.R;

/**
 * First deluxe power-on step. onNext passes the chosen model on in a PreparePowerOnDeluxeNextEvent.
 */
public class PreparePowerOnDeluxeFrag extends Fragment implements InstallNewDevActivity.StepCallbacks{

	/**
	 * Captured in onCreate and used as the Context for ResourceFormatter in onCreateView. The
	 * Fragment lifecycle runs onCreateView after onCreate, so it is set by then.
	 */
	private Activity activity;	
	@InjectView(R.id.txtDeluxeConnectPowerDesc)
	TextView mDeluxeConnectPowerDesc;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig1Left)
	TextView mDeluxeConnectPowerDescFig1L;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig1Right)
	TextView mDeluxeConnectPowerDescFig1R;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig2Left)
	TextView mDeluxeConnectPowerDescFig2L;
	@InjectView(R.id.txtDeluxeConnectPowerDescFig2Right)
	TextView mDeluxeConnectPowerDescFig2R;	
	@InjectView(R.id.txtPlacementGuideLinkDeluxe)
	TextView mPlacementGuideTxtDeluxe;
	@InjectView(R.id.txt_hooks)
	TextView mTxtHooks;
	@InjectView(R.id.txt_screw)
	TextView mTxtScrew;
	@InjectView(R.id.txt_fig1)
	TextView mTxtFig1;
	@InjectView(R.id.txt_fig2)
	TextView mTxtFig2;
	/**
	 * Starts as ICAMHD from the constructor and is replaced only by setModel. It is held in this
	 * field alone, so an instance built through the no-argument constructor carries ICAMHD until
	 * setModel is called.
	 */
	private InstallProduct model;
	public PreparePowerOnDeluxeFrag() {
		model = InstallProduct.ICAMHD;
	}
	
	/**
	 * Returns this so the model can be set in the same expression that creates the fragment.
	 */
	public PreparePowerOnDeluxeFrag setModel(InstallProduct m){
        this.model = m;
		return this;
	}

	/**
	 * Posts a request on the bus instead of acting here, leaving the placement guide to whichever
	 * subscriber handles PopPlacementGuidelinesEvent.
	 */
	@OnClick(R.id.txtPlacementGuideLinkDeluxe)
	public void onClickPlacementGuide(View v) {
		EventBus.getInstance().post(new PopPlacementGuidelinesEvent());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so nothing is attached to container here; the framework
		// places the returned view.
		View layout = inflater.inflate(R.layout.layout_install_power_deluxe_page1, null);
        // Must run before the applyFont calls below, because the fields are null until injection
        // fills them.
        ButterKnife.inject(this, layout);
		
		BitmapLoader.applyFont(mDeluxeConnectPowerDesc, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig1L, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig1R, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig2L, false);
		BitmapLoader.applyFont(mDeluxeConnectPowerDescFig2R, false);

		BitmapLoader.applyFont(mTxtHooks, false);
		// Of all the views on this page, only mTxtScrew is passed true.
		BitmapLoader.applyFont(mTxtScrew, true);
		
		BitmapLoader.applyFont(mTxtFig1, false);
		BitmapLoader.applyFont(mTxtFig2, false);
		
		// Builds the link text in two steps. The generic title is first styled with
		// ResourceFormatter.styleText, then inserted as the only argument of the deluxe title
		// format.
		mPlacementGuideTxtDeluxe.setText(ResourceFormatter.formatText(activity,R.string.install_placement_guidelines_title_deluxe,
				new CharSequence[]{ResourceFormatter.styleText(activity,R.string.install_placement_guidelines_title, new int[]{4, 0})}));
		
		BitmapLoader.applyFont(mPlacementGuideTxtDeluxe, false);
		// These posts run during view creation, before onResume registers this fragment, so they
		// reach only other subscribers. This page shows the hooks and figures 1 and 2 and hides 3
		// to 5, the reverse of the second deluxe page.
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
		// Clears the injected views through the injector's reset once the view tree is gone.
		ButterKnife.reset(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Keeps registration paired with onResume, so the fragment is on the bus only while
		// resumed.
		EventBus.getInstance().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getInstance().register(this);
	}

	@Override
	public void onNext() {
		// Carries the model set by setModel, or ICAMHD by default.
		EventBus.getInstance().post(new PreparePowerOnDeluxeNextEvent(model));
	}

	/**
	 * Going back needs no action on this page, so this does nothing.
	 */
	@Override
	public void onBack() {
	}	
	
}
