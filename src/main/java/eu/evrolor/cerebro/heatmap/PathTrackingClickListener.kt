package eu.evrolor.cerebro.heatmap

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import eu.securecam.cerebro.R

/**
 * Switches to path tracking mode. It tints this button as selected and resets the heat map and
 * both buttons to the default color, so only one looks active.
 */
internal class PathTrackingClickListener(
    private val pathTrackingButton: Button,
    private val pathTrackingController: PathTrackingController,
    private val heatMapButton: Button,
    private val bothButton: Button
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        pathTrackingController.select()
        pathTrackingButton.background.setColorFilter(
            ContextCompat.getColor(
                pathTrackingButton.context,
                R.color.controller_ios_like
            ), PorterDuff.Mode.MULTIPLY
        )
        heatMapButton.background.setColorFilter(
            ContextCompat.getColor(
                pathTrackingButton.context,
                R.color.button_default
            ), PorterDuff.Mode.MULTIPLY
        )
        bothButton.background.setColorFilter(
            ContextCompat.getColor(
                pathTrackingButton.context,
                R.color.button_default
            ), PorterDuff.Mode.MULTIPLY
        )
    }
}
