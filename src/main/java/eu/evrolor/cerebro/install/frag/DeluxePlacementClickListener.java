/*
 * Forwards a debounced click to the fragment's onClickPlacementGuide; only the fragment is stored
 * from the constructor.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Routes a click on the placement-guidelines link to PreparePowerOnDeluxeFrag.onClickPlacementGuide. */
class DeluxePlacementClickListener<T extends PreparePowerOnDeluxeFrag> extends DebouncingOnClickListener {
	private final T frag;

	DeluxePlacementClickListener(PreparePowerOnDeluxeFrag$$ViewInjector<T> injector, T frag) {
		this.frag = frag;
	}

	@Override
	public void doClick(View v) {
		frag.onClickPlacementGuide(v);
	}
}
