package eu.evrolor.cerebro.heatmap

/** Shows the heat map and path tracking together. */
internal class BothController(private val activity: HeatmapActivity) {
    fun select() {
        activity.label = "both"
        activity.loadImage(activity.amid, activity.label)
    }
}
