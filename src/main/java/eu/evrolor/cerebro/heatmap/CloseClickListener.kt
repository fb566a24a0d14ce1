/*
 * Any click on the attached view finishes the heat map activity.
 */
package eu.evrolor.cerebro.heatmap

import android.view.View

internal class CloseClickListener(private val activity: HeatmapActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
