/*
 * Builds a CloudLinkHotfixTrigger for every installed camera id, all sharing the same context and
 * preference source.
 */
package eu.evrolor.cerebro.install.hotfix

import android.content.Context
import android.content.SharedPreferences
import common.provider.IntentProvider
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.trigger.Trigger
import eu.evrolor.cerebro.trigger.TriggerProvider

public class HotfixTriggerProvider(
    private val context: Context,
    private val preference: IntentProvider<SharedPreferences>,
    private val camManager: CameraRegistry
) : TriggerProvider {
    /**
     * Unlike TriggerList, this does not filter on available(); every installed id yields a
     * trigger, and an empty id list yields an empty list.
     */
    override fun available(): List<Trigger> {
        var result = ArrayList<Trigger>()
        camManager.installedIds.forEach {
            result.add(
                CloudLinkHotfixTrigger(context, preference, camManager.getCamera(it)))
        }

        return result
    }
}
