/*
 * Handles the background-choice dialog for the current camera, either opening the image chooser or
 * storing the live or default background type, and then asks the menu to redraw the current page.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.setting.BackgroundType;

class AvatarChoiceListener implements DialogInterface.OnClickListener {
    final MainMenuActivity menu;

    AvatarChoiceListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    /**
     * The items are in BackgroundType order: live, photo, default. A photo is set only once the
     * chooser returns it (MainMenuActivity.onActivityResult).
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        // which is the zero-based item index and the type values are one higher, hence the value -
        // 1.
        if (which == BackgroundType.ALBUM.value - 1) {
            menu.fileChooser.chooseImage();
        } else {
            menu.resetBackground();
            // Any item other than the live or photo one falls back to DEFAULT.
            camera.setBackgroundType(which == BackgroundType.LIVE.value - 1 ? BackgroundType.LIVE.value : BackgroundType.DEFAULT.value);
        }
        // The page is redrawn for every choice, including the photo one before any photo arrives.
        menu.postBackgroundUpdate(menu.getCurrentPage());
        dialog.dismiss();
    }
}
