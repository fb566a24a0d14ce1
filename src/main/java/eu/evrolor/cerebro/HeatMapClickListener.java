/*
 * Click handler that opens the heat map screen for one camera and passes that camera's id as the
 * ARG_AMID extra. The camera is fixed when the listener is built, not when it is clicked.
 */
package eu.evrolor.cerebro;

import android.content.Intent;
import android.view.View;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.heatmap.HeatmapActivity;

class HeatMapClickListener implements View.OnClickListener {
    final MainMenuActivity menu;
    final Camera camera;

    HeatMapClickListener(MainMenuActivity menu, Camera camera) {
        this.menu = menu;
        this.camera = camera;
    }

    @Override
    public void onClick(View v) {
        menu.startActivity(new Intent(menu, HeatmapActivity.class).putExtra("ARG_AMID", camera.getId()));
    }
}
