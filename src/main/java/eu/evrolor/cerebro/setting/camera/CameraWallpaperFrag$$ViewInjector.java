/*
 * Binds the three wallpaper radio buttons of CameraWallpaperFrag to its fields and gives each one
 * a click listener; reset clears those fields when ButterKnife.reset runs in onDestroyView.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class CameraWallpaperFrag$$ViewInjector<T extends CameraWallpaperFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each button is looked up once with findRequiredView, which fails when the ID is absent,
        // then cast into its field and given its own listener class.
        View view = finder.findRequiredView(source, R.id.home_avatar_prompt_live, "field 'mBtnPromptLv' and method 'onAvatarRadioBtnClicked'");
        target.mBtnPromptLv = finder.castView(view, R.id.home_avatar_prompt_live, "field 'mBtnPromptLv'");
        view.setOnClickListener(new WallpaperLiveClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.home_avatar_prompt_photo_library, "field 'mBtnPromptPhotoLib' and method 'onAvatarRadioBtnClicked'");
        target.mBtnPromptPhotoLib = finder.castView(view, R.id.home_avatar_prompt_photo_library, "field 'mBtnPromptPhotoLib'");
        view.setOnClickListener(new WallpaperPhotoLibraryClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.home_avatar_prompt_default, "field 'mBtnPromptDefault' and method 'onAvatarRadioBtnClicked'");
        target.mBtnPromptDefault = finder.castView(view, R.id.home_avatar_prompt_default, "field 'mBtnPromptDefault'");
        view.setOnClickListener(new WallpaperDefaultClickListener(this, target, finder));
    }

    @Override
    public void reset(T target) {
        // Nulling the fields drops the fragment's references to the destroyed views.
        target.mBtnPromptLv = null;
        target.mBtnPromptPhotoLib = null;
        target.mBtnPromptDefault = null;
    }
}
