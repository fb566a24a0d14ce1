/*
 * Forwards a debounced click to PreparePowerOnFrag's onClickPlacementGuide; only the fragment is
 * stored from the constructor.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Routes a click on the placement-guidelines link to PreparePowerOnFrag.onClickPlacementGuide. */
class PowerOnPlacementClickListener<T extends PreparePowerOnFrag> extends DebouncingOnClickListener {
	private final T frag;

	PowerOnPlacementClickListener(PreparePowerOnFrag$$ViewInjector<T> injector, T frag) {
		this.frag = frag;
	}

	@Override
	public void doClick(View v) {
		frag.onClickPlacementGuide(v);
	}
}
