/*
 * Shows an account name in a TextView, or shows a red no-share message when the name is empty.
 */
package eu.evrolor.cerebro.setting.account

import android.widget.TextView

import eu.securecam.cerebro.R

/**
 * Only an exact empty string counts as missing, so a name of spaces is shown in dark gray as it
 * is.
 */
internal fun applyAccountStatus(textView: TextView, accountName: String) = when {
    accountName.isEmpty() -> {
        textView.text = textView.context.getString(R.string.setting_acloud_status_no_share_1)
        textView.setTextColor(textView.context.resources.getColor(R.color.red))
    }
    else -> {
        textView.text = accountName
        textView.setTextColor(textView.context.resources.getColor(R.color.dark_gray))
    }
}
