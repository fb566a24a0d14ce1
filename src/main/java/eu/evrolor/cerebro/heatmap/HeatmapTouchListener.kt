package eu.evrolor.cerebro.heatmap

import android.view.MotionEvent
import android.view.View

/** Lets a tap toggle the controls; the touch still reaches the image, so zooming keeps working. */
internal class HeatmapTouchListener(private val activity: HeatmapActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        activity.handleTouch(event)
        return false
    }
}
