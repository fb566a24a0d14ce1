/*
 * A Trigger that sends a CgiCommand carrying one camera's id through the given CommandSender, with
 * a fresh SendCallback for each send.
 */
package eu.evrolor.cerebro.install.relay

import core.net.relay.CommandSender
import core.net.relay.cgi.command.CgiCommand
import core.util.provider.request.CameraIdRequest
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.trigger.Trigger

public class IcamCommandTrigger(
    private val command: CommandSender,
    private val icam: CameraRegistry.Camera
) : Trigger {
    override fun fire() {
        command.send(
            CgiCommand(CameraIdRequest(icam.id)),
            SendCallback())
    }

    /**
     * Always true, so this trigger is never skipped by an available() filter such as TriggerList.
     */
    override fun available(): Boolean {
        return true
    }
}
