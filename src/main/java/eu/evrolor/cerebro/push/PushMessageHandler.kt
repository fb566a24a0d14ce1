/*
 * Turns incoming push payloads, given as string maps, into acknowledgements, auth broadcasts or
 * alert notifications for cameras known to the registry. accepts filters on detect_type. process
 * returns early for unknown types, and for face-learned or face-recognised messages that lack
 * their payload. It hands off to PushMsgIntentService when the current provider is not GCM. For a
 * registered camera it either broadcasts auth data or acknowledges the sequence number and shows a
 * notification, with the title from buildSummary and the body from buildMessage. The Bundle filled
 * in process carries username or faces into buildMessage and into the activity the notification
 * opens.
 */
package eu.evrolor.cerebro.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evrolor.icam.util.BitmapLoader
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.DeviceUtils
import com.evrolor.icam.util.Logger
import com.evrolor.icam.util.PushUtils
import com.evrolor.icam.util.notification.NotificationChannelInfo
import com.evrolor.icam.util.notification.NotificationPoster
import com.evrolor.icam.util.feature.EncryptionKey
import eu.evrolor.cerebro.EventCode
import eu.evrolor.cerebro.alert.AlertActivity
import eu.evrolor.cerebro.alert.FullAlertPagerActivity
import eu.evrolor.cerebro.alert.NotificationIdAllocator
import eu.evrolor.cerebro.alert.PushMsgIntentService
import eu.evrolor.cerebro.trigger2.ScreenWakeTask
import eu.evrolor.cerebro.prefs.NotificationStore
import eu.evrolor.cerebro.setting.ai.NameResolver
import eu.evrolor.cerebro.setting.config.ServiceGrant
import eu.securecam.cerebro.R
import org.json.JSONArray
import org.json.JSONException
import java.net.URLDecoder
import java.sql.Timestamp
import java.util.Locale

/**
 * Keeps no state besides the context; each call works only from the given map, the camera registry
 * and the stored settings it reads.
 */
class PushMessageHandler(private val context: Context) : PushHandler {

    /**
     * Only the sixteen listed codes are accepted; a missing detect_type or any other code returns
     * false.
     */
    override fun accepts(pushMsg: Map<String, String?>): Boolean {
        return pushMsg["detect_type"] != null
                && listOf(
            EventCode.MOTION.code,
            EventCode.AUDIO.code,
            EventCode.EMERGENCY.code,
            EventCode.OFFLINE.code,
            EventCode.ONLINE.code,
            EventCode.TAKE_SNAPSHOT.code,
            EventCode.PRIVACYOFF.code,
            EventCode.PRIVACYON.code,
            EventCode.STREAMINGOFF.code,
            EventCode.STREAMINGON.code,
            EventCode.FACE.code,
            EventCode.ACTIVITY.code,
            EventCode.TOKENFAIL.code,
            EventCode.AUTHAPI.code,
            EventCode.FACELEARNED.code,
            EventCode.FACERECOG.code
        ).contains(pushMsg["detect_type"])
    }

    /**
     * Steps run in a fixed order: type check and payload capture, provider check, camera lookup,
     * then acknowledgement and notification. A return at any step skips all later ones.
     */
    override fun process(pushMsg: Map<String, String?>) {
        // Missing fields become "" rather than null, so the later substring and lookup calls work
        // on empty text.
        val fileKey = pushMsg["file_key"] ?: ""
        val deviceId = pushMsg["device_id"] ?: ""
        val user = pushMsg["user"] ?: ""

        var bundle = Bundle()
        val type = pushMsg["detect_type"]
        // A missing detect_type is looked up as "".
        val detectType = EventCode.fromCode(type ?: "")

        // Absent nlService counts as 0; a value of 1 switches both title and body to alarm wording
        // further down.
        val nlService = if (pushMsg.containsKey("nlService")) {
            pushMsg.getValue("nlService").orEmpty().toInt()
        } else 0

        Log.i("Received_detectType", "$detectType")

        // UNKNOWN ends processing here. The two face types copy their payload into the bundle, and
        // other types leave it empty.
        when (detectType) {
            EventCode.UNKNOWN -> return
            EventCode.FACELEARNED -> {
                val username = pushMsg["username"] ?: ""
                if (username.isEmpty()) return //no message
                // A fresh bundle is made so only this one key travels on to buildMessage and the
                // opened activity.
                bundle = Bundle()
                bundle.putString("username", username)
            }
            EventCode.FACERECOG -> {
                //save contents of msg in bundle and pass to activity
                val faces = pushMsg["faces"] ?: ""
                if (faces.isEmpty()) return //no message
                bundle = Bundle()
                bundle.putString("faces", faces)
            }
            else -> { }
        }

        // Missing seq is treated as 0 for the acknowledgements below.
        val seq = (pushMsg["seq"] ?: "0") .toInt()

        val pushProvider = PushUtils.getProvider(context)
        // check if the current push provider is different
        if (pushProvider != PushUtils.PushProvider.GCM) {
            // The service gets a bitmask whose only set bit is GCM's bit, so a bit value of 2
            // gives mask 4. No notification is shown on this path.
            PushMsgIntentService.enqueue(context, user, 1 shl PushUtils.PushProvider.GCM.bit)
            return
        }

        val registry = CameraRegistry.getInstance()
        val camera = registry.getCamera(deviceId)
        if (null != camera) {
            // AUTHAPI is neither acknowledged nor shown; a missing scope defaults to "[0]" and a
            // missing auth_before to "0".
            if (detectType == EventCode.AUTHAPI) {
                val token = pushMsg["auth_token"] ?: ""
                val scope = pushMsg["scope"] ?: "[0]"
                val authBefore = pushMsg["auth_before"] ?: "0"
                broadcastAuth(deviceId, token, scope, authBefore)
            } else {
                // Non-viewer cameras get an extra acknowledgement with the flag true before the
                // plain one, so they are acknowledged twice.
                if (!camera.isViewer()) {
                    PushMsgIntentService.acknowledge(context, deviceId, seq, true)
                }

                PushMsgIntentService.acknowledge(context, deviceId, seq)
                // FACE skips buildSummary: the title is the raw display_name and the body uses the
                // motion wording.
                if (detectType == EventCode.FACE) {
                    val displayName = pushMsg["display_name"] ?: ""

                    val date = pushMsg["date"] ?: ""
                    val eventMessage = buildMessage(EventCode.MOTION, date, fileKey, bundle, camera, nlService)
                    val alertType = pushMsg["alert_type"] ?: ""
                    showNotification(displayName, eventMessage, fileKey, deviceId, bundle, alertType)
                } else {
                    // Each flag holds only for FACERECOG with the field present and not exactly
                    // "[]". Text such as "[ ]" still counts as present.
                    val fireDetected = (pushMsg["detect_type"] ?: "") == EventCode.FACERECOG.code && pushMsg["fire"] != null && pushMsg["fire"] != "[]"
                    val soundDetected = pushMsg.containsKey("sc") && (pushMsg["detect_type"] ?: "") == EventCode.FACERECOG.code && pushMsg["sc"] != null && pushMsg["sc"] != "[]"
                    // The first sc element's type is compared case-sensitively with "Unknown",
                    // unlike buildSummary, which lowercases it first.
                    val infantSoundDetected = soundDetected && JSONArray(pushMsg["sc"]).optJSONObject(0)?.opt("type") == "Unknown"
                    // Timestamp.toString gives local time with a fractional second after a dot,
                    // and the cut below drops that fraction.
                    var timeStamp = Timestamp(System.currentTimeMillis()).toString()
                    // keep only "yyyy-mm-dd hh:mm:ss"
                    timeStamp = timeStamp.substring(0, 19)
                    val displayName = buildSummary(detectType, pushMsg)
                    // No fire and no sound gives the per-type body. Fire, or a sound other than
                    // "Unknown", gives the view-alarm text. An "Unknown" first sound gives "at
                    // <time>", even when fire is also present.
                    val eventMessage = if (!fireDetected && !soundDetected) {
                        val date = pushMsg["date"].orEmpty()
                        buildMessage(detectType, date, fileKey, bundle, camera, nlService)
                    } else if (!infantSoundDetected) {
                        context.getString(R.string.push_notify_body_view_alarm)
                    } else {
                        "at $timeStamp"
                    }
                    val alertType = pushMsg["alert_type"] ?: ""
                    showNotification(displayName, eventMessage, fileKey, deviceId, bundle, alertType)
                }
            }
        } else {
            //try to register this phone with desired device
            val registrationId = registry.getPushRegistrationId()
            // With no camera for device_id, nothing is acknowledged or shown. Registration is
            // requested with the registry's current push id and the message's user.
            PushMsgIntentService.register(context, registrationId, user, PushMsgIntentService.ResultCallback(registrationId, user))
        }
    }

    /**
     * Builds the notification title from display_name, adding sound and fire wording where the
     * payload carries them.
     */
    private fun buildSummary(detectType: EventCode, pushMsg: Map<String, String?>): String {
        // Parsed the same way as in process.
        val nlService = if (pushMsg.containsKey("nlService")) {
            pushMsg.getValue("nlService").orEmpty().toInt()
        } else 0

        // The first "sc" element's type is lowercased with the default locale. Without "sc", an
        // empty "sc" or a first element without type the value is "", which falls through to
        // the else branch below.
        val soundType: String = (if (pushMsg.containsKey("sc")) {
            JSONArray(pushMsg["sc"]).optJSONObject(0)?.optString("type").orEmpty()
        } else "").lowercase(Locale.getDefault())

        // The four alarm sounds get localized text only for FACERECOG with a non-empty sc;
        // otherwise the lowercased type is kept as is.
        val soundName: String
        // bbcry and bbvoice return at once, before fire is checked, so fire plus such a sound
        // still gets the sound-only title.
        when (soundType) {
            "bbcry" -> return String.format(context.getString(R.string.push_notify_title_sconly_bbcry), pushMsg["display_name"])
            "bbvoice" -> return String.format(context.getString(R.string.push_notify_title_sconly_bbvoice), pushMsg["display_name"])
            "gun" -> {
                if (pushMsg["detect_type"] == EventCode.FACERECOG.code && pushMsg["sc"] != null && pushMsg["sc"] != "[]") {
                    soundName = context.getString(R.string.sound_type_gun_detected)
                } else soundName = soundType
            }
            "glass" -> {
                if (pushMsg["detect_type"] == EventCode.FACERECOG.code  && pushMsg["sc"] != null && pushMsg["sc"] != "[]") {
                    soundName = context.getString(R.string.sound_type_glass_detected)
                } else soundName = soundType
            }
            "siren" -> {
                if (pushMsg["detect_type"] == EventCode.FACERECOG.code && pushMsg["sc"] != null && pushMsg["sc"] != "[]") {
                    soundName = context.getString(R.string.sound_type_siren_detected)
                } else soundName = soundType
            }
            "smoke" -> {
                if (pushMsg["detect_type"] == EventCode.FACERECOG.code && pushMsg["sc"] != null && pushMsg["sc"] != "[]") {
                    soundName = context.getString(R.string.sound_type_smoke_detected)
                } else soundName = soundType
            }
            else -> {
                soundName = soundType
            }
        }

        // Priority is fire plus sound, then fire only, then sound only, then nlService 1, then the
        // plain name. Example: FACERECOG with fire "[{}]" and sc type "Siren" gives "<name>: <sign
        // 128680> <fire text>, <siren text>". A missing display_name leaves the title starting
        // with ": ".
        return if (pushMsg["detect_type"] == EventCode.FACERECOG.code && pushMsg["fire"] != null && pushMsg["fire"] != "[]" && pushMsg["sc"] != null && pushMsg["sc"] != "[]") {
            (pushMsg["display_name"] ?: "") + ": " + DeviceUtils.codePointToString(128680) + " " + context.getString(R.string.common_fire) + ", " + soundName
        } else if (pushMsg["detect_type"] == EventCode.FACERECOG.code && pushMsg["fire"] != null && pushMsg["fire"] != "[]") {
            (pushMsg["display_name"] ?: "") + ": " + DeviceUtils.codePointToString(128680) + " " + context.getString(R.string.alert_notification_bar_msg_withfire_detect)
        } else if (pushMsg["detect_type"] == EventCode.FACERECOG.code && pushMsg["sc"] != null && pushMsg["sc"] != "[]") {
            // soundName equals the lowercased sound type here, so a type of "Unknown" gets the
            // generic audio title with no alarm sign.
            if (soundName == "unknown") {
                (pushMsg["display_name"] ?: "") + ": " + context.getString(R.string.alert_history_audio_title)
            } else {
                (pushMsg["display_name"] ?: "") + ": " + DeviceUtils.codePointToString(128680) + " " + soundName
            }
        } else if (nlService == 1) {
            (pushMsg["display_name"] ?: "") + ": " + DeviceUtils.codePointToString(128680) + " " + context.getString(R.string.alert_notification_bar_msg_intrusion)
        } else {
            pushMsg["display_name"] ?: ""
        }
    }

    /**
     * Posts one notification whose tap opens an alert screen, and then asks for the screen to
     * wake.
     */
    private fun showNotification(
        title: String, content: String, fileKey: String, deviceId: String?, bundle: Bundle, alertType: String,
    ) {
        // An empty body, which buildMessage returns for bad face JSON or types without a case,
        // means no notification at all.
        if (content.isEmpty()) return
        val target: Class<*>
        // alertType "1" opens the pager in a new task with the file key. Any other value opens
        // AlertActivity, reusing an instance already on top through CLEAR_TOP and SINGLE_TOP.
        if ("1" == alertType) {
            target = FullAlertPagerActivity::class.java
        } else {
            target = AlertActivity::class.java
        }
        // The camera is looked up again by id; a null id or a camera no longer registered ends
        // here.
        val camera = CameraRegistry.getInstance().getCamera(deviceId)
        if (null == camera) return
        val intent = Intent(context, target)
        if ("1" == alertType) {
            intent.putExtra("file_key", fileKey)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        intent.putExtra("device_id", deviceId)
        intent.putExtra("bundle", bundle)
        // PendingIntent matching ignores extras, so with request code 0 and FLAG_UPDATE_CURRENT an
        // earlier notification would have its extras overwritten. A per-millisecond action keeps
        // each one apart, except two posted in the same millisecond.
        intent.action = System.currentTimeMillis().toString() //make intent unique
        // Android 12 and later require each PendingIntent to state its mutability, hence
        // FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The channel info comes from the camera. Its id, sound URI and vibration pattern feed the
        // builder, and the poster runs before the builder uses that id.
        val channelInfo = NotificationChannelInfo(context, camera)
        (NotificationPoster(context, channelInfo)).post()
        val nb = NotificationCompat.Builder(context, channelInfo.id())
        nb.setSmallIcon(R.drawable.ic_stat_notify)
        nb.setContentTitle(title) //title
        nb.setContentText(content)
        nb.setAutoCancel(true)
        nb.setContentIntent(pendingIntent)
        nb.setPriority(NotificationCompat.PRIORITY_HIGH)
        // Clearing the defaults turns off default sound, vibration and lights, so only the
        // camera-driven settings below take effect.
        nb.setDefaults(0)
        nb.setLargeIcon(BitmapLoader.decode(context.resources, R.drawable.ic_launcher))

        // The decorated style is applied only on API 24 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            nb.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }

        // Sound and vibration are added only when the camera enables them; on API 26 and later the
        // channel's own settings govern these.
        if (camera.isAlertSound()) {
            nb.setSound(Uri.parse(channelInfo.soundUri()), AudioManager.STREAM_NOTIFICATION)
        }

        if (camera.isAlertVibration()) {
            nb.setVibrate(channelInfo.vibrationPattern())
        }

        val nm = NotificationManagerCompat.from(context)
        // Each notification takes its id from the allocator backed by NotificationStore.
        nm.notify(NotificationIdAllocator(NotificationStore(context)).allocate(), nb.build())
        (ScreenWakeTask(context)).wakeScreen()
    }

    /**
     * setPackage limits delivery to receivers inside this app. All values are passed on as the
     * strings received, with scope still as JSON-like text.
     */
    private fun broadcastAuth(deviceId: String?, authToken: String, scope: String, authBefore: String) {
        val intent = Intent("eu.evrolor.cerebro.intent.auth.api")
        intent.setPackage(context.packageName)
        intent.putExtra("device_id", deviceId)
        intent.putExtra("auth_token", authToken)
        intent.putExtra("scope", scope)
        intent.putExtra("auth_before", authBefore)
        context.sendBroadcast(intent)
    }

    /**
     * Builds the notification body for one event type, mostly a localized format string filled
     * with the date.
     */
    private fun buildMessage(
        detectType: EventCode?,
        date: String,
        fileKey: String,
        bundle: Bundle,
        camera: CameraRegistry.Camera,
        nlService: Int,
    ): String {
        // The service grant is read on every call.
        val isIBabiService = ServiceGrant().isIBabiService
        return when (detectType) {
            EventCode.MOTION -> String.format(context.getString(R.string.alert_notification_bar_msg_motion), date)
            EventCode.AUDIO -> String.format(context.getString(R.string.alert_notification_bar_msg_audio), date)
            EventCode.EMERGENCY -> String.format(context.getString(R.string.alert_notification_bar_msg_emergency), date)
            EventCode.OFFLINE -> String.format(context.getString(R.string.alert_notification_bar_msg_offline), date)
            EventCode.ONLINE -> String.format(context.getString(R.string.alert_notification_bar_msg_online), date)
            EventCode.TAKE_SNAPSHOT -> String.format(context.getString(R.string.alert_notification_bar_msg_snapshot), date)
            EventCode.PRIVACYOFF -> String.format(context.getString(R.string.alert_notification_bar_msg_diff_off), date)
            EventCode.PRIVACYON -> String.format(context.getString(R.string.alert_notification_bar_msg_diff_on), date)
            EventCode.STREAMINGOFF -> {
                // the user name sits between the first and the last '.' of the file key
                val headPos = fileKey.indexOf('.') + 1
                // maxOf keeps tail at or after head, so a key with one dot or none yields ""
                // instead of throwing. "k.jpg" gives head 2, last dot 1, tail 2.
                val tailPos = maxOf(headPos, fileKey.lastIndexOf('.'))
                val userName = try {
                    URLDecoder.decode(fileKey.substring(headPos, tailPos), "UTF-8")
                } catch (e: Exception) {
                    Logger.w("Fail to decode user name: %s", fileKey)
                    fileKey.substring(headPos, tailPos)
                }

                String.format(context.getString(R.string.alert_notification_bar_msg_streaming_off), userName, date)
            }
            EventCode.STREAMINGON -> {
                // Same user-name extraction as for STREAMINGOFF, filled into the streaming-on
                // text.
                val headPos = fileKey.indexOf('.') + 1
                val tailPos = maxOf(headPos, fileKey.lastIndexOf('.'))
                val userName = try {
                    URLDecoder.decode(fileKey.substring(headPos, tailPos), "UTF-8")
                } catch (e: Exception) {
                    Logger.w("Fail to decode user name: %s", fileKey)
                    fileKey.substring(headPos, tailPos)
                }

                String.format(context.getString(R.string.alert_notification_bar_msg_streaming_on), userName, date)
            }
            EventCode.FACE -> String.format(context.getString(R.string.alert_notification_bar_msg_face_detect), date)
            EventCode.ACTIVITY -> {
                // Under the iBabi service the camera's display name replaces the date in the body.
                if (isIBabiService) {
                    String.format(context.getString(R.string.push_notify_title_danger_zone), camera.getDisplayName())
                } else String.format(context.getString(R.string.alert_notification_bar_msg_activity), date)
            }
            EventCode.TOKENFAIL -> String.format(context.getString(R.string.alert_notification_bar_msg_invalid_authorization), date)
            EventCode.FACELEARNED -> String.format(
                context.getString(R.string.alert_notification_bar_msg_face_learned),
                bundle.getString("username"),
                date
            )
            EventCode.FACERECOG -> {
                // Always set here, since process returns before this for a FACERECOG message with
                // empty faces.
                val info = bundle.getString("faces")
                val tag = "FCM"
                try {
                    val namedFaces = ArrayList<String>()
                    val unknownFaces = ArrayList<String>()
                    val users = JSONArray(info)
                    for (j in 0 until users.length()) {
                        // userId -1 marks an untagged face, listed by its "user" value. A missing
                        // userId or user key throws JSONException, which makes the whole body "".
                        if (users.getJSONObject(j).getInt("userId") == -1) {
                            //not tagged
                            Log.d(
                                tag, "unknown name is " + users.getJSONObject(j).getString("user")
                            )
                            unknownFaces.add(users.getJSONObject(j).getString("user"))
                        } else {
                            var identifiedName = ""
                            try {
                                // Any failure in name resolution leaves the name empty, so the
                                // entry is just the user value; otherwise it is "<name> <user>".
                                identifiedName = NameResolver(context, ArrayNameCallback(users, j), EncryptionKey(camera.getFunctionServiceGrant())).resolve()
                            } catch (_: Exception) {
                            }

                            val unidentifiedId = users.getJSONObject(j).getString("user")

                            namedFaces.add(identifiedName + (if (identifiedName.isNotEmpty()) " " else "") + unidentifiedId)
                        }
                    }

                    // Named faces come first, then untagged ones.
                    namedFaces += unknownFaces
                    val namesList = StringBuilder()
                    var firstDone = false
                    // At most four entries are joined with ", ". With six faces only the first
                    // four appear, with no count of the rest.
                    for (i in 0 until kotlin.math.min(4, namedFaces.size)) {
                        if (!firstDone) firstDone = true else namesList.append(", ")
                        namesList.append(namedFaces[i])
                    }

                    // An empty array gives the generic human label instead of names.
                    if (namedFaces.isEmpty()) {
                        namesList.append(context.getString(R.string.alert_box_human))
                    }

                    // nlService 1 replaces the list with the view-alarm text, but the JSON is
                    // still parsed first, so bad JSON still gives "".
                    if (nlService == 1) {
                        context.getString(R.string.push_notify_body_view_alarm)
                    } else {
                        String.format(context.getString(R.string.alert_notification_bar_msg_face_recog), namesList.toString(), date)
                    }
                } catch (e: JSONException) {
                    // Invalid JSON format
                    Log.w(tag, "Invalid JSON format: $info")
                    ""
                }
            }
            else -> {
                // Types without a case give "", which showNotification treats as nothing to show.
                Log.w("FCM", "Unknown detect type: $detectType")
                return ""
            }
        }
    }
}
