/*
 * Color provider that returns the true_black resource through ContextCompat, resolved against the
 * given context on every call, whatever the other constructor arguments are.
 */
package eu.evrolor.cerebro.setting.cloud

import android.content.Context
import androidx.core.content.ContextCompat
import eu.evrolor.cerebro.setting.CloudPlan
import eu.securecam.cerebro.R

class TrueBlackColorSupplier(private val context: Context, private val disabled: Boolean,
                             private val acloudPlan: CloudPlan)
    : common.provider.IntentProvider<Int> {
    override fun provide(): Int {
        return ContextCompat.getColor(context, R.color.true_black)
    }
}
