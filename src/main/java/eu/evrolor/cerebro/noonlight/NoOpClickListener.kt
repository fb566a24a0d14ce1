/*
 * Dialog button listener whose click adds nothing to what the dialog itself does.
 */
package eu.evrolor.cerebro.noonlight

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
