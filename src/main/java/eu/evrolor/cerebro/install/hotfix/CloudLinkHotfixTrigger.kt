/*
 * A Trigger that sends a hotfix request to one camera, using a CgiCommandSender bound to a
 * CameraConnector for that camera's id. Whether it is still due comes from a boolean preference
 * under a per-camera key, which HotfixResetCallback sets to false once it succeeds.
 */
package eu.evrolor.cerebro.install.hotfix

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.cgi.CgiCommandSender
import core.net.relay.cgi.hotfix.HotfixCommand
import core.net.relay.cgi.hotfix.request.HotfixRequest
import common.provider.IntentProvider
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.setting.CameraConnector
import eu.evrolor.cerebro.trigger.Trigger

public class CloudLinkHotfixTrigger(
    internal val context: Context,
    internal val preference: IntentProvider<SharedPreferences>,
    internal val icam: CameraRegistry.Camera
) : Trigger {
    internal val handler = Handler(Looper.getMainLooper())
    // Preference flag telling whether the hotfix is still pending for this camera.
    internal val key = "CLOUD_LINK_HOTFIX_" + icam.id

    override fun fire() {
        CameraConnector(context, icam.id).let {
            CgiCommandSender(it).send(
                HotfixRequest(HotfixCommand()),
                HotfixSendCallback(this))
        }
    }

    override fun available(): Boolean {
        // A missing entry defaults to true, so a camera with no stored flag counts as pending.
        return preference.provide().getBoolean(key, true)
    }

}
