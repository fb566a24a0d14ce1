package eu.evrolor.cerebro.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.PushUtils
import eu.evrolor.cerebro.alert.AlertActivity
import eu.evrolor.cerebro.alert.FullAlertPagerActivity
import eu.evrolor.cerebro.alert.PushMsgIntentService
import eu.securecam.stub.PushCloudStandIn
import eu.securecam.stub.PushDelivery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var cloud: PushCloudStandIn

    @Before
    fun setUp() {
        cloud = PushCloudStandIn()
        PushMsgIntentService.cloudUrl = cloud.baseUrl()
        PushUtils.setProvider(context, PushUtils.PushProvider.GCM)
        CameraRegistry.getInstance().setPushRegistrationId(PushDelivery.token(context))
        CameraRegistry.getInstance().addCamera("acc1502h01", "cam1", "mac1", "uuid1", "")
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Keys passed in extra override the base map, since the right-hand side wins in Kotlin's map
     * plus.
     */
    private fun push(vararg extra: Pair<String, String>) = PushMessageHandler(context).process(
            mapOf("device_id" to "cam1", "user" to "cam1", "display_name" to "Garden", "date" to "10:00", "seq" to "3") + extra)

    private fun posted(): List<Notification> =
            shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun motionPushPostsNotificationOpeningTheAlertList() {
        // Detect type 1 with a file key: the title is the display name and the text embeds the
        // date field.
        push("detect_type" to "1", "file_key" to "cam1/m.jpg")
        val n = posted().single()
        assertEquals("Garden", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Motion detected at 10:00", n.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals(AlertActivity::class.java.name, tap.component!!.className)
        assertEquals("cam1", tap.getStringExtra("device_id"))
    }

    @Test
    fun soundListWithoutATypeStillNotifies() {
        // An empty sound list and a list whose entry has no type must each still post a
        // notification.
        push("detect_type" to "1", "file_key" to "cam1/m.jpg", "sc" to "[]")
        push("detect_type" to "2", "file_key" to "cam1/a.jpg", "sc" to "[{}]")
        assertEquals(2, posted().size)
    }

    @Test
    fun fullScreenAlertOpensThePager() {
        // Alert type 1 switches the tap target from the alert list to the pager, which gets the
        // file key.
        push("detect_type" to "1", "file_key" to "cam1/m.jpg", "alert_type" to "1")
        val tap = shadowOf(posted().single().contentIntent).savedIntent
        assertEquals(FullAlertPagerActivity::class.java.name, tap.component!!.className)
        assertEquals("cam1/m.jpg", tap.getStringExtra("file_key"))
    }

    @Test
    fun facePushNamesKnownFacesFirst() {
        // Grant value 1 is set before the face push; commit() writes the stored name synchronously
        // so the handler can read it.
        CameraRegistry.getInstance().getCamera("cam1")!!.setFunctionServiceGrant(1)
        context.getSharedPreferences("face_names", Context.MODE_PRIVATE).edit().putString("5", "Anna").commit()
        // userId 5 has the stored name "Anna" and comes first as "Anna u5", then the face with
        // userId -1 as its plain user "x".
        push("detect_type" to "17", "faces" to """[{"userId":-1,"user":"x"},{"userId":5,"user":"u5"}]""")
        assertEquals("Anna u5, x seen at 10:00", posted().single().extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun unknownCameraRegistersInsteadOfNotifying() {
        // Only the minimal keys, without display name or date.
        PushMessageHandler(context).process(mapOf("detect_type" to "1", "device_id" to "cam9", "user" to "cam9"))
        assertTrue(posted().isEmpty())
        assertEquals(1, cloud.registrations["cam9"]!!.size)
    }
}
