/*
 * Lets the user pick the current camera's home wallpaper: live view, a photo from the library, or
 * the default. Live and default are stored at once on the current camera in CameraRegistry, the
 * saved wallpaper image is deleted, and the radio group is redrawn. The photo-library choice only
 * posts a PhotoLibraryRequest on the event bus. The radio buttons are redrawn from the camera's
 * stored background type on resume and after each live or default choice.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import eu.evrolor.cerebro.setting.BackgroundType;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.misc.PhotoLibraryRequest;
import eu.securecam.cerebro.R;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.ThumbnailFile;

import app.event.bus.EventBus;

import java.io.File;

public class CameraWallpaperFrag extends BaseSettingFragment {

    //<editor-fold desc="View Binding">
    @InjectView(R.id.home_avatar_prompt_live)
    RadioButton mBtnPromptLv;
    @InjectView(R.id.home_avatar_prompt_photo_library)
    RadioButton mBtnPromptPhotoLib;
    @InjectView(R.id.home_avatar_prompt_default)
    RadioButton mBtnPromptDefault;
    //</editor-fold>

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_camera_wallpaper, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void disableControls() {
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
        // Rechecks the button matching the stored type each time the fragment resumes, so a type
        // changed while paused is shown.
        updateWallpaperRadio();
    }

    //<editor-fold desc="User Actions">

    @OnClick({R.id.home_avatar_prompt_default, R.id.home_avatar_prompt_live,R.id.home_avatar_prompt_photo_library})
    public void onAvatarRadioBtnClicked(RadioButton clickedButton) {
        switch (clickedButton.getId()) {
            case R.id.home_avatar_prompt_default:
                CameraRegistry.getInstance().getCurrentCamera().setBackgroundType(BackgroundType.DEFAULT.value);
                // Deleting the background file removes any previously picked library photo once
                // live or default is chosen.
                deleteWallpaperFile();
                updateWallpaperRadio();
                break;
            case R.id.home_avatar_prompt_live:
                CameraRegistry.getInstance().getCurrentCamera().setBackgroundType(BackgroundType.LIVE.value);
                deleteWallpaperFile();
                updateWallpaperRadio();

                break;
            case R.id.home_avatar_prompt_photo_library:
                // The type is not changed here, so the radio state waits for the next
                // updateWallpaperRadio call.
                EventBus.getInstance().post(new PhotoLibraryRequest());
                break;
            default:
                throw new IllegalArgumentException("Invalid background argument");
        }
    }

    //</editor-fold>

    private void deleteWallpaperFile() {
        // The file path is keyed by the current camera's id; a missing file is left alone.
        File file = ThumbnailFile.getBackgroundFile(getActivity(), CameraRegistry.getInstance().getCurrentCamera().getId());
        if (file.exists()) {
            file.delete();
        }
    }

    //<editor-fold desc="View Update">
    private void updateWallpaperRadio() {
        // Stored type minus one selects the button: 1 checks live, 2 photo library, 3 default; any
        // other stored value, including 0, throws IllegalArgumentException.
        switch (CameraRegistry.getInstance().getCurrentCamera().getBackgroundType() - 1) {
            case 0:
                mBtnPromptLv.setChecked(true);
                return;
            case 1:
                mBtnPromptPhotoLib.setChecked(true);
                return;
            case 2:
                mBtnPromptDefault.setChecked(true);
                return;
            default:
                throw new IllegalArgumentException("Invalid background argument");
        }
    }

    //</editor-fold>
}
