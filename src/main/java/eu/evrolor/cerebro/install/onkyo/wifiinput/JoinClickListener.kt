/*
 * Handles the Join button of the Wi-Fi input dialog. It takes the selected SSID and the typed
 * password, builds the next install fragment for the product and method, and adds both values to
 * that fragment's arguments. It then pushes the fragment onto the dialog's activity, which must
 * implement PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.wifiinput

import android.content.DialogInterface
import android.widget.Spinner
import android.widget.TextView
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl

internal class JoinClickListener(private val dialog: WifiInputDialog,
                                 private val product: InstallProduct,
                                 private val methodName: String,
                                 private val ssidSpinner: Spinner,
                                 private val passwordView: TextView) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // An empty scan leaves nothing to join; the dialog just closes.
        val ssid = ssidSpinner.selectedItem ?: return

        val activity = dialog.activity as PageControl

        // provide() always sets a new arguments bundle, so the run block below does execute and
        // the credentials reach the fragment.
        val fragment = InstallFragmentFactory(product, methodName).provide()
        // Pass the chosen network credentials on to the next install step
        fragment.arguments?.run {
            putString("ARG_SSID", ssid.toString())
            putString("ARG_PASSWORD", passwordView.text.toString())
        }

        activity.pushFragment(fragment)
    }
}
