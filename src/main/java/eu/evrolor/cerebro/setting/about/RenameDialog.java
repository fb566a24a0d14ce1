package eu.evrolor.cerebro.setting.about;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import eu.securecam.cerebro.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks a new name for a camera, starting from its current one; a blank or unchanged name is not
 * handed on.
 */
public class RenameDialog {
    private final Context context;
    private final String current;
    private final Function1<String, Unit> onRename;

    public RenameDialog(Context context, String current, Function1<String, Unit> onRename) {
        this.context = context;
        this.current = current;
        this.onRename = onRename;
    }

    public void show() {
        final EditText input = new EditText(context);
        input.setId(R.id.renameDialog_name);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(current);
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(context)
                .setTitle(R.string.rename_dialog_title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        if (!name.isEmpty() && !name.equals(current)) {
                            onRename.invoke(name);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
