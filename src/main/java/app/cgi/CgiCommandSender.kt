package app.cgi

import app.cgi.command.Cgi
import eu.evrolor.cerebro.setting.CameraConnector

class CgiCommandSender(private val command: CameraConnector) :
    CgiSender {
    override fun send(cgi: Cgi, callback: CgiSender.Callback) {
        // Register the command and its callback before start() dispatches it.
        command.send(cgi, ParsedJsonCallback(callback))
        command.start()
    }
}
