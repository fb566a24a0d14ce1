/*
 * Debounced clicks on one RadioButton go to the same fragment method as the other wallpaper
 * listeners. Any distinction between the wallpaper choices must come from the RadioButton passed
 * in. Set on a view that is not a RadioButton, the cast in doClick fails.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** The injector's click binding of one button to CameraWallpaperFrag.onAvatarRadioBtnClicked. */
class WallpaperLiveClickListener extends DebouncingOnClickListener {
    final CameraWallpaperFrag$$ViewInjector injector;
    final CameraWallpaperFrag target;

    WallpaperLiveClickListener(CameraWallpaperFrag$$ViewInjector injector, CameraWallpaperFrag target, ButterKnife.Finder finder) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onAvatarRadioBtnClicked((RadioButton) v);
    }
}
