/*
 * Dialog handler that opens the user's mail app with a prefilled upgrade request. The recipient,
 * subject and body are URL-encoded into a mailto URI, and the subject and body are read from the
 * menu activity's strings.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import eu.securecam.cerebro.R;

class ContactUsClickListener implements DialogInterface.OnClickListener {
    final DeviceItemClickListener listener;

    ContactUsClickListener(DeviceItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        // NEW_TASK lets the SENDTO activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mailto:" + Uri.encode("support@vendor.example") + "?subject=" + Uri.encode(this.listener.adapter.menu.getString(R.string.mail_upgrade_camera_subject)) + "&body=" + Uri.encode(this.listener.adapter.menu.getString(R.string.mail_upgrade_camera_body))));
        this.listener.adapter.menu.startActivity(intent);
    }
}
