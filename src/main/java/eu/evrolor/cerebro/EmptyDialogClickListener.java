/*
 * Dialog button handler whose click does nothing; it serves as the close action of the plan
 * dialog.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final DeviceItemClickListener listener;

    EmptyDialogClickListener(DeviceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
