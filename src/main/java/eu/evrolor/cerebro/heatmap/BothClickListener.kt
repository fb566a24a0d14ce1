/*
 * Handles taps on the combined-view button: it calls select on its BothController, then tints this
 * button with controller_ios_like and resets the heat-map and path-tracking buttons to
 * button_default, so the button tapped last is the only one tinted.
 */
package eu.evrolor.cerebro.heatmap

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import eu.securecam.cerebro.R

internal class BothClickListener(
        private val bothButton: Button,
        private val bothController: BothController,
        private val pathTrackingButton: Button,
        private val heatMapButton: Button
) :
        View.OnClickListener {
    override fun onClick(v: View) {
        bothController.select()
        bothButton.background.setColorFilter(
                ContextCompat.getColor(
                        bothButton.context,
                        R.color.controller_ios_like
                ), PorterDuff.Mode.MULTIPLY
        )
        // Both other buttons are reset on every tap, because either may still carry the
        // controller_ios_like tint from an earlier click on its own listener.
        pathTrackingButton.background.setColorFilter(
                ContextCompat.getColor(
                        bothButton.context,
                        R.color.button_default
                ), PorterDuff.Mode.MULTIPLY
        )
        heatMapButton.background.setColorFilter(
                ContextCompat.getColor(
                        bothButton.context,
                        R.color.button_default
                ), PorterDuff.Mode.MULTIPLY
        )
    }
}
