package eu.evrolor.cerebro.setting.about

import android.content.Intent
import android.net.Uri
import android.view.View
import com.evrolor.icam.util.AppVersion
import eu.securecam.cerebro.R

/**
 * Opens a mail to support about the app, its version in the subject.
 */
internal object FeedbackClickListener : View.OnClickListener {

    private const val ADDRESS = "support@vendor.example"

    override fun onClick(v: View) {
        val subject = v.context.getString(R.string.about_feedback_subject, AppVersion().provide())
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(ADDRESS) + "?subject=" + Uri.encode(subject)))
        v.context.startActivity(intent)
    }
}
