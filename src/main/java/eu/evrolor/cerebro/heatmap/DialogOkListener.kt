package eu.evrolor.cerebro.heatmap

import android.content.DialogInterface

/** Without the image there is nothing to show: OK closes the screen. */
internal class DialogOkListener(private val callback: HeatmapImageCallback) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback.activity.finish()
    }
}
