package eu.evrolor.cerebro.heatmap

import android.net.Uri
import eu.evrolor.cerebro.HumanFlowConfig

/** The image of one mode (label) of a camera's heat map, on the vendor's human-flow server. */
internal class HeatmapUrl(private val amid: String, private val label: String) {
    fun build(): String = Uri.parse(HumanFlowConfig.apiUrl).buildUpon().appendEncodedPath("hf/heatmap.php")
        .appendQueryParameter("amid", amid).appendQueryParameter("type", label).build().toString()
}
