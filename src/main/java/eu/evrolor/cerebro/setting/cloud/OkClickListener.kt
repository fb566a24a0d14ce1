package eu.evrolor.cerebro.setting.cloud

import android.content.DialogInterface

/** OK on the "set a Google account" prompt: the user picks the account the camera records to. */
internal class OkClickListener(private val parent: CloudClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        parent.fragment.auth.requestAuthorization()
    }
}
