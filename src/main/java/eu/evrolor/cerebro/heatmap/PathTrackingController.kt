/*
 * Switches the activity's label to path and loads the image for that mode.
 */
package eu.evrolor.cerebro.heatmap

/** Shows path tracking. */
internal class PathTrackingController(private val activity: HeatmapActivity) {
    fun select() {
        activity.label = "path"
        activity.loadImage(activity.amid, activity.label)
    }
}
