/*
 * Functions that push values into views: plain image setters, plus the alarm banner's text, color
 * and visibility chosen from the service grant and an alarm flag.
 */
package eu.evrolor.cerebro.trigger2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import eu.evrolor.cerebro.setting.config.ServiceGrant
import eu.securecam.cerebro.R

fun bindImageDrawable(view: ImageView, drawable: Drawable) {
    view.setImageDrawable(drawable)
}

fun bindImageResource(imageView: ImageView, id: Int) {
    imageView.setImageResource(id)
}

fun bindAlarmText(
        textView: TextView,
        serviceGrant: ServiceGrant,
        isAlarmTriggered: Boolean?
) {
    val enabledTextId =
            if (serviceGrant.isIBabiService) R.string.full_page_sound_baby_stop else R.string.full_page_sound_alarm_stop
    val disabledTextId =
            if (serviceGrant.isIBabiService) R.string.full_page_sound_baby else R.string.full_page_sound_alarm
    // Only true picks the stop text; false and null both show the plain label.
    textView.setText(if (isAlarmTriggered == true) enabledTextId else disabledTextId)
}

fun bindAlarmBackground(
        layout: LinearLayout,
        serviceGrant: ServiceGrant?,
        isAlarmTriggered: Boolean?
) {
    // A null grant takes R.color.red, the same as a grant whose isIBabiService is false.
    val color = if (serviceGrant?.isIBabiService == true) R.color.ibaby_alarm_red else R.color.red
    layout.setBackgroundResource(color)
    // Shown only when the flag is true; null hides the banner like false.
    layout.visibility = if (isAlarmTriggered == true) View.VISIBLE else View.GONE
}
