/*
 * A dialog button handler that holds the scanned label values and continues the install with them.
 */
package eu.evrolor.cerebro.install.onkyo.qrscan

import android.content.DialogInterface

/** OK on "already installed": installs the labelled camera again. */
internal class QrAlreadyInstalledClickListener(private val fragment: QrScanFragment, private val amid: String,
                                               private val pwd: String, private val mac: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The button index is not checked, so any button given this listener continues.
        fragment.showConnectingPage(amid, pwd, mac)
    }
}
