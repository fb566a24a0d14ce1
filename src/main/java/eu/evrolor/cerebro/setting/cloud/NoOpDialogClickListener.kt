/*
 * Stateless singleton dialog handler that ignores clicks; SubscribeTrialClickListener passes it
 * for its close button.
 */
package eu.evrolor.cerebro.setting.cloud

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // no op
    }
}
