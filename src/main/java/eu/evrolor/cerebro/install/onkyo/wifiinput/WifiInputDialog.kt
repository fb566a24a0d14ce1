/*
 * Non-cancellable dialog that asks for a Wi-Fi network and password during installation.
 * onCreateDialog reads the product and method from the arguments and fills a spinner with the
 * SSIDs from WifiScanner. It tries to preselect the SSID given by LastSsidProvider. It also
 * attaches JoinClickListener to the Join button, which carries the choice on to the next install
 * fragment, while Cancel only closes the dialog.
 */
package eu.evrolor.cerebro.install.onkyo.wifiinput

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.directwifi.LastSsidProvider
import eu.evrolor.cerebro.install.onkyo.directwifi.SsidIndexFinder
import eu.evrolor.cerebro.install.onkyo.directwifi.WifiScanner
import eu.securecam.cerebro.R

class WifiInputDialog : DialogFragment() {

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // A missing product argument makes this cast of null to the non-null InstallProduct throw,
        // so callers must supply ARG_PRODUCT_ENUM.
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct
        // A missing method becomes an empty string, which InstallFragmentFactory sends down the
        // direct Wi-Fi path.
        val methodName = arguments?.getString("ARG_INSTALLATION_METHOD").orEmpty()
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input_ssid_pwd, null, false)


        contentView.findViewById<Spinner>(R.id.dialogInpuSsidPwd_ssidSpinner)
                .run {

                    val ssidList = WifiScanner(context).scan()
                    val ssidAdapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1).apply {
                        addAll(ssidList)
                    }

                    adapter = ssidAdapter

                    // Preselect the matching entry in the SSID list
                    try {
                        // Any exception while looking up or applying the index is only printed,
                        // leaving the spinner on its default selection.
                        val ssids = ssidList.toTypedArray()
                        val lastSsid = LastSsidProvider(context).lastSsid()
                        setSelection(SsidIndexFinder(ssids, lastSsid).find())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

        val passwordView = contentView.findViewById<TextView>(R.id.dialogInputSsidPwd_password)

        return AlertDialog.Builder(context!!, R.style.CustomDialog)
                .run {
                    setView(contentView)
                    setPositiveButton(R.string.join, JoinClickListener(this@WifiInputDialog, product, methodName, contentView.findViewById(R.id.dialogInpuSsidPwd_ssidSpinner), passwordView))
                    setNegativeButton(R.string.common_cancel, null)
                    // Back presses and outside taps do not dismiss the dialog, so only Join or
                    // Cancel close it.
                    setCancelable(false)
                    create()

                }

    }

    private var viewCache : HashMap<Any, Any>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
