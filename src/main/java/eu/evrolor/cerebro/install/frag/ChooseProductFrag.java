/*
 * First wizard page: lists the products by enum name and, on a tap, records the pick and posts
 * PreparePowerEvent with it. Back and Next are hidden, and the QR transfer button is visible only
 * while this page is resumed.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.AdapterView;

import eu.securecam.cerebro.R;

/** First page: the product to install. Picking one goes on to its power-on pages. */
public class ChooseProductFrag extends InstallStepFrag {

	/**
	 * AR1 is not offered here; list positions index this array, so position 1 picks ICAMPRO.
	 */
	static final InstallProduct[] PRODUCTS = { InstallProduct.ICAMHD, InstallProduct.ICAMPRO,
			InstallProduct.ISENSOR, InstallProduct.M2A, InstallProduct.AR2, InstallProduct.AR3,
			InstallProduct.AR3S, InstallProduct.AR4, InstallProduct.AR5s };

	@Override
	protected void setUp() {
		show(R.string.install_choose_product, 0, R.string.install_choose_product_desc);
		String[] names = new String[PRODUCTS.length];
		for (int i = 0; i < PRODUCTS.length; i++) {
			names[i] = PRODUCTS[i].name();
		}
		showList(names);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				product = PRODUCTS[position];
				// Called directly because Next is hidden and a tap is the only way on.
				onNext();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// A share QR can be imported from here instead of installing.
		post(new UpdateUiQrTransferBtnEvent(View.VISIBLE));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hidden again on pause so later pages don't show the QR button.
		post(new UpdateUiQrTransferBtnEvent(View.INVISIBLE));
	}

	@Override
	protected boolean hasBack() {
		return false;
	}

	@Override
	protected boolean hasNext() {
		return false;
	}

	@Override
	public void onNext() {
		post(new PreparePowerEvent(product));
	}
}
