/*
 * Handles taps on the heat-map button the same way its two sibling listeners do: select on the
 * HeatMapController first, then heat map gets controller_ios_like and path tracking and combined
 * get button_default.
 */
package eu.evrolor.cerebro.heatmap

import android.graphics.PorterDuff
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import eu.securecam.cerebro.R

internal class HeatMapClickListener(
    private val heatMapButton: Button,
    private val heatMapController: HeatMapController,
    private val pathTrackingButton: Button,
    private val bothButton: Button
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        heatMapController.select()
        // MULTIPLY scales the background's colors by the tint and keeps its shape; a drawable
        // holds one color filter, so each call replaces the previous tint instead of stacking on
        // it.
        heatMapButton.background.setColorFilter(
            ContextCompat.getColor(
                heatMapButton.context,
                R.color.controller_ios_like
            ), PorterDuff.Mode.MULTIPLY
        )
        pathTrackingButton.background.setColorFilter(
            ContextCompat.getColor(
                heatMapButton.context,
                R.color.button_default
            ), PorterDuff.Mode.MULTIPLY
        )
        bothButton.background.setColorFilter(
            ContextCompat.getColor(
                heatMapButton.context,
                R.color.button_default
            ), PorterDuff.Mode.MULTIPLY
        )
    }
}
