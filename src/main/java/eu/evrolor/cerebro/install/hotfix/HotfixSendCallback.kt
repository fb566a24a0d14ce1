package eu.evrolor.cerebro.install.hotfix

import app.cgi.CgiSender
import com.evrolor.icam.util.CameraInfoQuery
import com.google.gson.JsonObject

/**
 * Once the camera took the hotfix, its info is read back; HotfixResetCallback then clears the
 * pending flag. On failure the flag stays, so the hotfix is offered again.
 */
class HotfixSendCallback(private val trigger: CloudLinkHotfixTrigger) : CgiSender.Callback {
    override fun onSuccess(reply: JsonObject) {
        CameraInfoQuery(trigger.icam.id).query(HotfixResetCallback(trigger))
    }

    override fun onFailure(errorCode: Int) {
    }
}
