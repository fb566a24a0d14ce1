package eu.evrolor.cerebro;

import android.view.View;
import android.widget.ImageView;

import com.evrolor.icam.util.CameraRegistry;

class PlayButtonClickListener implements View.OnClickListener {
    int position;

    ImageView button;

    final MainMenuActivity.AvatarPagerAdapter adapter;

    PlayButtonClickListener(MainMenuActivity.AvatarPagerAdapter adapter, int position, ImageView button) {
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // liveViewOpening acts as a guard. The first tap sets it, and further taps do nothing until
        // it is false again.
        if(!this.adapter.menu.liveViewOpening) {
            this.adapter.menu.liveViewOpening = true;
            CameraRegistry.getInstance().setCurrentIndex(this.position);
            // The current camera index is set before the animation, so openLiveView sees the
            // tapped device.
            MainMenuActivity.playAnimation(this.button, 700, new PauseButtonRunnable(this));
        }

    }
}
