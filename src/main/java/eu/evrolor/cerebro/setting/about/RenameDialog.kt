package eu.evrolor.cerebro.setting.about

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import eu.securecam.cerebro.R

/**
 * Asks for a camera's new name, starting from its current one. OK hands a changed, non-blank name
 * to onRename.
 */
class RenameDialog(private val context: Context, private val name: String?, private val onRename: (String) -> Unit) {

    fun show() {
        val input = EditText(context)
        input.id = R.id.rename_dialog_name
        input.setSingleLine()
        input.setText(name)
        AlertDialog.Builder(context)
            .setTitle(R.string.about_rename_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newName = input.text.toString().trim()
                if (newName.isNotEmpty() && newName != name) {
                    onRename(newName)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
