/*
 * doClick casts the clicked view to RadioButton and passes it to target's strength handler, so the
 * cast holds only while this listener is set on a radio button. Of the constructor's arguments,
 * only the injector and the target are stored.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** The injector's click binding of one button to BacklightFrag.onClickLightStrengthGroup. */
class LightStrengthStrongClickListener extends DebouncingOnClickListener {
    final BacklightFrag$$ViewInjector injector;
    final BacklightFrag target;

    LightStrengthStrongClickListener(BacklightFrag$$ViewInjector injector, BacklightFrag target, ButterKnife.Finder finder) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClickLightStrengthGroup((RadioButton) v);
    }
}
