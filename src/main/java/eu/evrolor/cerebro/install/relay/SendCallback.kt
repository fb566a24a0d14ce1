package eu.evrolor.cerebro.install.relay

import app.cgi.CgiSender
import com.evrolor.icam.util.Logger
import com.google.gson.JsonObject

/** The relay's answer to a trigger's command; nothing waits for it, so it is only logged. */
internal class SendCallback : CgiSender.Callback {
    override fun onSuccess(reply: JsonObject) {
        Logger.debug("Relay command answered: ret " + reply.get("ret"))
    }

    override fun onFailure(errorCode: Int) {
        Logger.error("Relay command failed: $errorCode")
    }
}
