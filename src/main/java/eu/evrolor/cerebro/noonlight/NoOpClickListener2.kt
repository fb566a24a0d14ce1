package eu.evrolor.cerebro.noonlight

import android.content.DialogInterface

object NoOpClickListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // do nothing
    }
}
