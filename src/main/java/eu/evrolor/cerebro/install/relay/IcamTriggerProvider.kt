/*
 * Builds one IcamCommandTrigger per installed camera id, all sharing a single CommandSender.
 */
package eu.evrolor.cerebro.install.relay

import core.net.relay.CommandSender
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.trigger.Trigger
import eu.evrolor.cerebro.trigger.TriggerProvider

class IcamTriggerProvider(
    private val relayCommand: CommandSender,
    private val camManager: CameraRegistry
) : TriggerProvider {
    /**
     * No availability filter is applied here; with no installed ids the list is empty.
     */
    override fun available(): List<Trigger> {
        var result = ArrayList<Trigger>()
        camManager.installedIds.forEach {
            result.add(
                IcamCommandTrigger(relayCommand, camManager.getCamera(it)))
        }

        return result
    }
}
