package eu.evrolor.cerebro.push

import android.app.IntentService
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.Logger
import eu.evrolor.cerebro.EventCode
import eu.evrolor.cerebro.prefs.AlertStore
import eu.evrolor.cerebro.push.fire.FireTrialPushHandler
import eu.evrolor.cerebro.push.trial.TrialPushHandler

/**
 * The app's push entry: the push service hands it each push's data map as intent extras, and the
 * map is offered to each handler in turn; the first that accepts it processes it.
 */
class PushReceiverService : IntentService("PushReceiverService") {

    public override fun onHandleIntent(intent: Intent?) {
        val extras = intent?.extras ?: return
        val msg = extras.keySet().associateWith { extras.get(it)?.toString() }
        val handler = listOf(PushMessageHandler(this), TrialPushHandler(this), FireTrialPushHandler(this))
                .firstOrNull { it.accepts(msg) } ?: return
        try {
            handler.process(msg)
        } catch (e: Exception) {
            Logger.error("push not processed: $e")
            return
        }
        if (handler is PushMessageHandler) raiseBadge(msg)
    }

    /** An alert push (one with a stored file) of a known camera raises that camera's count. */
    private fun raiseBadge(msg: Map<String, String?>) {
        val camera = CameraRegistry.getInstance().getCamera(msg["device_id"]) ?: return
        if (msg["file_key"].isNullOrEmpty() || msg["detect_type"] == EventCode.AUTHAPI.code) return
        val store = AlertStore.getInstance(this)
        store.setBadgeNum(camera, store.getBadgeNum(camera) + 1)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BADGE_ACTION).putExtra(BADGE_DEVICE_ID, camera.id))
    }

    companion object {
        const val BADGE_ACTION = "eu.evrolor.cerebro.alert.badgenum.notify-action"
        const val BADGE_DEVICE_ID = "eu.evrolor.cerebro.alert.badgenum.notify-devID"
    }
}
