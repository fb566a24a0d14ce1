package eu.evrolor.cerebro.heatmap

import com.evrolor.icam.uiwidget.dialog.DialogBuilder
import com.squareup.picasso.Callback
import eu.securecam.cerebro.R

class HeatmapImageCallback(internal val activity: HeatmapActivity) : Callback {
    override fun onSuccess() {

    }

    /**
     * A dialog cannot be shown on a destroyed activity, so this returns early. The dialog is not
     * cancelable, so only OK dismisses it.
     */
    override fun onError(e: Exception?) {
        if (activity.isDestroyed) return
        val builder = DialogBuilder(activity)
        builder.setTitle(R.string.common_error)
        builder.setMessage(R.string.heatmap_image_is_not_available)
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.common_ok, DialogOkListener(this))
        builder.show()
    }
}
