/*
 * Robolectric tests of the trial push handlers. Each test feeds FireTrialPushHandler or
 * TrialPushHandler a push payload for camera cam1. It then reads the notifications the shadow
 * NotificationManager holds and checks their title, text and the intent behind a tap. The
 * fire-trial outcome depends on the camera's service-grant bits, which notice() sets before
 * processing.
 */
package eu.evrolor.cerebro.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import app.grant.ServiceGrant
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.push.fire.FireTrialPushHandler
import eu.evrolor.cerebro.push.trial.LoginForTrialActivity
import eu.evrolor.cerebro.push.trial.TrialPushHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FireTrialPushHandlerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Registers cam1 with the given grant bits and sends one fire push (detect type 20, alert type
     * 2); single() fails unless exactly one notification was posted.
     */
    private fun notice(grant: Int): Notification {
        CameraRegistry.getInstance().addCamera("acc1502h01", "cam1", "mac1", "uuid1", "")!!.setFunctionServiceGrant(grant)
        FireTrialPushHandler(context).process(mapOf("detect_type" to "20", "alert_type" to "2", "device_id" to "cam1", "display_name" to "Garden"))
        return shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
    }

    @Test
    fun runningTrialTellsOfItsStartAndLinksThePlans() {
        // Only the fire bit set: the title uses the display name and the tap opens the plans page.
        val n = notice(1 shl ServiceGrant.SERVICE_GRANT_FIRE_BIT.value)
        assertEquals("Garden: fire detection trial has started", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("https://www.camvendor.example/plans", shadowOf(n.contentIntent).savedIntent.dataString)
    }

    @Test
    fun endedTrialLinksTheStoreForItsCamera() {
        // No grant bits: the title uses the device id and the tap opens the store for this amid
        // with empty email and plan.
        val n = notice(0)
        assertEquals("cam1: fire detection trial has ended", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("https://live.camvendor-eu.example/store/indexcloudtw.php?amid=cam1&email=&plan=",
                shadowOf(n.contentIntent).savedIntent.dataString)
    }

    @Test
    fun eachTrialPushGivesItsNoticeAndLink() {
        CameraRegistry.getInstance().addCamera("acc1502h01", "cam1", "mac1", "uuid1", "")
        // A date 36 hours ahead, in seconds: now 1000000000 gives 1000129600; the expected day is
        // formatted from it in the default time zone.
        val date = System.currentTimeMillis() / 1000 + 36 * 3600
        // Three pushes in order: type 19 alert 2, type 21 alert 2, then type 19 alert 0; the lists
        // below expect one notification for each, in that order.
        for ((type, alert) in listOf("19" to "2", "21" to "2", "19" to "0")) TrialPushHandler(context).process(
                mapOf("detect_type" to type, "alert_type" to alert, "device_id" to "cam1", "display_name" to "Garden", "date" to "$date"))
        val n = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        val day = java.text.SimpleDateFormat("yyyy/MM/dd").format(java.util.Date(date * 1000))
        assertEquals(listOf("cam1: trial ends on $day", "Monitoring trial ending", "Garden"), n.map { it.extras.getString(Notification.EXTRA_TITLE) })
        assertEquals(listOf("Your cloud trial ends in three days.", "Your monitoring trial ends in 2 days.",
                "Log in with your Google account to use your trial."), n.map { it.extras.getString(Notification.EXTRA_TEXT) })
        val taps = n.map { shadowOf(it.contentIntent).savedIntent }
        assertEquals(listOf("https://buy.camvendor.example/store/indexcloud.php?", "https://buy.camvendor.example/store/index247.php?amid=cam1", null),
                taps.map { it.dataString })
        // The third push opens LoginForTrialActivity with the amid as an extra and no data URI.
        assertEquals(LoginForTrialActivity::class.java.name, taps[2].component!!.className)
        assertEquals("cam1", taps[2].getStringExtra("KEY_AMID"))
    }
}
