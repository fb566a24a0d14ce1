/*
 * Forwards a debounced click to the activity's onClickManualBtn; of the constructor's three
 * arguments, only the target is stored.
 */
package eu.evrolor.cerebro.install;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Routes a click that the view injector set up to InstallNewDevActivity.onClickManualBtn. */
class ManualBtnClickListener<T extends InstallNewDevActivity> extends DebouncingOnClickListener {
	private final T target;

	ManualBtnClickListener(InstallNewDevActivity$$ViewInjector<T> injector, T target, ButterKnife.Finder finder) {
		this.target = target;
	}

	@Override
	public void doClick(View v) {
		// The cast throws ClassCastException unless the bound view is an ImageView.
		target.onClickManualBtn((ImageView) v);
	}
}
