/*
 * Dialog button handler that opens an email app addressed to support, with subject and body taken
 * from string resources of the fragment it reaches through parent.parent.
 */
package eu.evrolor.cerebro.setting.cloud

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import eu.securecam.cerebro.R

internal class ContactSupportClickListener(private val parent: SubscribeTrialClickListener) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // ACTION_SENDTO with a mailto URI limits the choice to email apps, and the query carries
        // the encoded subject and body.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data =
                Uri.parse("mailto:${Uri.encode("support.ai@site.example")}" +
                        "?subject=${Uri.encode(parent.parent.fragment.getString(R.string.mail_upgrade_camera_subject))}" +
                        "&body=${Uri.encode(parent.parent.fragment.getString(R.string.mail_upgrade_camera_body))}")
        parent.parent.fragment.startActivity(intent)
    }
}
