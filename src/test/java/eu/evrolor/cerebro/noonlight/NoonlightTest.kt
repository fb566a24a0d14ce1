package eu.evrolor.cerebro.noonlight

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import eu.securecam.cerebro.R
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.evrolor.icam.util.CameraRegistry
import eu.securecam.stub.MonitoringStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoonlightTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var standIn: MonitoringStandIn

    @Before
    fun setUp() {
        standIn = MonitoringStandIn()
        pointAt(standIn.baseUrl())
        NoonlightConfig.statusMap.clear()
        NoonlightConfig.amidLabels.clear()
        NoonlightConfig.guardTypes = emptyMap()
        CameraRegistry.getInstance().addCamera("acc1502h01", "cam1", "mac1", "uuid1", "")
        CameraRegistry.getInstance().addCamera("acc1502h01", "cam2", "mac2", "uuid2", "")
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun syncLoadsStatesCountriesAndLinks() {
        standIn.countries["cam1"] = "US"
        standIn.subscriptions["cam1"] = "free-trial"
        standIn.subscriptions["cam2"] = "not-activated"
        standIn.armStates["cam1"] = 1
        StatusSync.syncSubscriptionStatus(context)
        LocationFetcher.fetchLocation(context)
        AmidStatusLoader.fetchAmidList(context)
        waitUntil { NoonlightConfig.statusMap.size == 2 && NoonlightConfig.guardTypes.isNotEmpty() && NoonlightConfig.amidLabels.isNotEmpty() && NoonlightConfig.amidStatus.isNotEmpty() }
        assertEquals("free-trial", NoonlightConfig.statusMap["cam1"])
        assertEquals("US", NoonlightConfig.amidStatus["cam1"])
        assertEquals(mapOf("cam1" to 1), NoonlightConfig.guardTypes)
        assertEquals(standIn.baseUrl() + "/activate?amid=cam2", NoonlightConfig.amidLabels["cam2"])
    }

    @Test
    fun cancelAlarmReachesTheService() {
        standIn.alarms.add("cam1/p1.jpg")
        ServiceDeleteLoader.sendDeleteRequest("cam1", "p1.jpg", context)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.full_page_cancel_after_send), ShadowToast.getTextOfLatestToast())
        assertFalse(standIn.alarms.contains("cam1/p1.jpg"))
        ShadowToast.reset()
        ServiceDeleteLoader.sendDeleteRequest("cam1", "unknown.jpg", context)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.full_page_cancel_after_notfound), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun armThenDisarmChangeTheServiceAndTheState() {
        standIn.subscriptions["cam1"] = "subscribed"
        standIn.armStates["cam1"] = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlarmDialogs.showArmDialog(activity, "cam1", null, null)
        confirm()
        waitUntil { NoonlightConfig.guardTypes["cam1"] == 1 }
        assertEquals(1, standIn.armStates["cam1"])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(activity.getString(R.string.nl_arm_action_ok), ShadowToast.getTextOfLatestToast())
        AlarmDialogs.showDisarmDialog(activity, "cam1", null, null)
        confirm()
        waitUntil { NoonlightConfig.guardTypes["cam1"] == 0 }
        assertEquals(0, standIn.armStates["cam1"])
    }

    @Test
    fun armWithExpiredTrialIsRefused() {
        standIn.subscriptions["cam1"] = "free-trial-expired"
        standIn.armStates["cam1"] = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlarmDialogs.showArmDialog(activity, "cam1", null, null)
        confirm()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.nl_mode_action_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(0, standIn.armStates["cam1"])
    }

    private fun confirm() {
        ShadowToast.reset()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    companion object {
        fun pointAt(base: String) {
            NoonlightConfig.statusUrl = "$base/noonlight/status"
            NoonlightConfig.delAlarmUrl = "$base/noonlight/delAlarm"
            NoonlightConfig.servicesUrl = "$base/noonlight/services"
            NoonlightConfig.locationUrl = "$base/noonlight/location"
            NoonlightConfig.chkAmidStatusUrl = "$base/services/chkAMIDStatus"
            NoonlightConfig.editUrl = "$base/services/getEditUrl"
        }

        /** Runs the main looper until the background replies have been handled. */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
