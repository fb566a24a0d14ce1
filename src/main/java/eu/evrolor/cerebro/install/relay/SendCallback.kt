package eu.evrolor.cerebro.install.relay

import app.cgi.CgiSender
import com.evrolor.icam.util.Logger
import com.google.gson.JsonObject

/**
 * Result of an IcamCommandTrigger command; it is only logged.
 */
class SendCallback : CgiSender.Callback {
    override fun onSuccess(reply: JsonObject) {
        Logger.debug("relay command sent: $reply")
    }

    override fun onFailure(errorCode: Int) {
        Logger.error("relay command failed: $errorCode")
    }
}
