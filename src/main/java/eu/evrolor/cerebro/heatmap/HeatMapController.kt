/*
 * Sets the activity's label to heatmap, then reloads its image for that label.
 */
package eu.evrolor.cerebro.heatmap

/** Shows the heat map. */
internal class HeatMapController(private val activity: HeatmapActivity) {
    fun select() {
        activity.label = "heatmap"
        activity.loadImage(activity.amid, activity.label)
    }
}
