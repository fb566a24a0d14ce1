/*
 * Shows a non-cancelable error dialog with a custom title and subtitle, then lists every available
 * install method by name so the user can pick another one. It implements IntentProvider<Unit> so
 * it can be passed wherever a no-result provider is expected.
 */
package eu.evrolor.cerebro.install.wifi

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import common.provider.IntentProvider
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.securecam.cerebro.R

class InstallErrorDialog(
    private val context: Context,
    private val availableMethods: IntentProvider<Array<InstallMethod>>,
    internal val pageControl: PageControl
) : IntentProvider<Unit> {
  override fun provide() {
    showErrorDialog()
  }
  fun showErrorDialog() {
    // Methods are fetched fresh on each show, so the list reflects the provider's current answer.
    val methods = availableMethods.provide()
    val builder = AlertDialog.Builder(context, R.style.CustomDialog)
    val customTitle = LayoutInflater.from(context).inflate(R.layout.dialog_custom_title, null, false)
    customTitle.findViewById<TextView>(R.id.dialogCustomTitle_title).apply {
      setText(R.string.common_error)
    }
    customTitle.findViewById<TextView>(R.id.dialogCustomTitle_subtitle).apply {
      setText(R.string.recheck_your_ssid_and_password_and_try_again)
    }
    builder.setCustomTitle(customTitle)
    // Titles are built in the same order as methods, so a clicked item index maps directly to its
    // method in the array given to the listener.
    val titles = Array(methods.size) { methods.get(it).name() }
    builder.setItems(titles, MethodClickListener(this, methods))
    // Without cancel, the dialog can only be left by choosing a method.
    builder.setCancelable(false)
    builder.show()
  }
}
