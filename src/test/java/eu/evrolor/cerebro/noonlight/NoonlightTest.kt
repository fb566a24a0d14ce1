package eu.evrolor.cerebro.noonlight

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import eu.securecam.cerebro.R
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.DeviceUtils
import core.net.relay.CommandSender
import eu.evrolor.cerebro.MainMenuActivity
import eu.securecam.stub.CameraStandIn
import eu.securecam.stub.MonitoringStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
    /**
     * Only set when home() runs, hence nullable and stopped with ?. in tearDown.
     */
    private var cameras: CameraStandIn? = null
    private lateinit var controller: ActivityController<MainMenuActivity>

    @Before
    fun setUp() {
        standIn = MonitoringStandIn()
        pointAt(standIn.baseUrl())
        // NoonlightConfig keeps these maps from test to test, so each test starts from empty maps
        // and its waitUntil conditions can only be met by its own replies.
        NoonlightConfig.statusMap.clear()
        NoonlightConfig.amidLabels.clear()
        NoonlightConfig.guardTypes = emptyMap()
        // Two cameras of different models; home() removes whichever one the test does not use.
        CameraRegistry.getInstance().addCamera("acc1502h01", "cam1", "mac1", "uuid1", "")
        CameraRegistry.getInstance().addCamera("acr1501h01", "cam2", "mac2", "uuid2", "")
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy() // off the bus
        standIn.stop()
        cameras?.stop()
    }

    @Test
    fun syncLoadsStatesCountriesAndLinks() {
        // cam1 gets a country, a running trial and an armed state; cam2 only a "not-activated"
        // subscription.
        standIn.countries["cam1"] = "US"
        standIn.subscriptions["cam1"] = "free-trial"
        standIn.subscriptions["cam2"] = "not-activated"
        standIn.armStates["cam1"] = 1
        // The three loaders answer in the background, so the test waits for all four maps instead
        // of checking right after the calls.
        StatusSync.syncSubscriptionStatus(context)
        LocationFetcher.fetchLocation(context)
        AmidStatusLoader.fetchAmidList(context)
        waitUntil { NoonlightConfig.statusMap.size == 2 && NoonlightConfig.guardTypes.isNotEmpty() && NoonlightConfig.amidLabels.isNotEmpty() && NoonlightConfig.amidCountries.isNotEmpty() }
        assertEquals("free-trial", NoonlightConfig.statusMap["cam1"])
        assertEquals("US", NoonlightConfig.amidCountries["cam1"])
        // Only cam1 was given an arm state, so the guard-type map holds just that one entry.
        assertEquals(mapOf("cam1" to 1), NoonlightConfig.guardTypes)
        assertEquals(standIn.baseUrl() + "/activate?amid=cam2", NoonlightConfig.amidLabels["cam2"])
    }

    @Test
    fun cancelAlarmReachesTheService() {
        // Three cases in turn: a known alarm is removed and acknowledged, an unknown one reports
        // not found, and a stopped service yields the common error toast.
        standIn.alarms.add("cam1/p1.jpg")
        ServiceDeleteLoader.sendDeleteRequest("cam1", "p1.jpg", context)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.full_page_cancel_after_send), ShadowToast.getTextOfLatestToast())
        assertFalse(standIn.alarms.contains("cam1/p1.jpg"))
        // Clearing the last toast makes the next waitUntil wait for the reply to the next request
        // instead of seeing the old toast.
        ShadowToast.reset()
        ServiceDeleteLoader.sendDeleteRequest("cam1", "unknown.jpg", context)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.full_page_cancel_after_notfound), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        standIn.stop() // the service can't be reached
        ServiceDeleteLoader.sendDeleteRequest("cam1", "p1.jpg", context)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(context.getString(R.string.common_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFreeTrialFromThePromotionThenArmsAndDisarms() {
        // With status "none", cam2's button offers the 30-day trial and opens the promotion
        // fragment, unlike cam1 in noneOffersContactUsToGuardModels.
        var home = home("none", "cam2")
        assertEquals(label(R.string.nl_protection_off, R.string.nl_try30), button(home).text.toString())
        button(home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one promotion fragment was added once the looper ran the
        // transaction.
        val promotion = home.supportFragmentManager.fragments.filterIsInstance<NoonlightPromotionFragment>().single()
        promotion.requireView().findViewById<Button>(R.id.noonlight_freeTrial_button).performClick()
        // The free-trial button starts a browser intent whose query holds the order id, the amid
        // and the uuid.
        val page = shadowOf(home).nextStartedActivity.dataString!!
        assertTrue(page, page.startsWith(standIn.baseUrl() + "/free30Days?orderId=free&amid=cam2&uuid="))
        assertTrue(URL(page).readText().contains("free-trial")) // the sign-up in the browser
        promotion.requireView().findViewById<View>(R.id.close_btn).performClick()
        backHome() // its sync asks for the new state
        waitUntil { NoonlightConfig.statusMap["cam2"] == "free-trial" && NoonlightConfig.guardTypes["cam2"] == 0 }
        // Shown once more so the button is rebound from the synced free-trial state with guard
        // type 0.
        home = backHome()
        assertEquals(label(R.string.nl_disarm_status, R.string.nl_arm_action_tap), button(home).text.toString())
        button(home).performClick()
        confirm()
        waitUntil { NoonlightConfig.guardTypes["cam2"] == 1 }
        assertEquals(1, standIn.armStates["cam2"])
        // Advances the looper clock two seconds so work posted with a delay has run before the
        // toast and the relabelled button are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(home.getString(R.string.nl_arm_action_ok), ShadowToast.getTextOfLatestToast())
        assertEquals(label(R.string.nl_arm_status, R.string.nl_disarm_action_tap), button(home).text.toString())
        button(home).performClick()
        confirm()
        waitUntil { NoonlightConfig.guardTypes["cam2"] == 0 }
        assertEquals(0, standIn.armStates["cam2"])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(label(R.string.nl_disarm_status, R.string.nl_arm_action_tap), button(home).text.toString())
    }

    @Test
    fun anExpiredTrialOpensTheStore() {
        val home = home("free-trial-expired")
        assertEquals(label(R.string.nl_protection_off, R.string.nl_tap_activate), button(home).text.toString())
        button(home).performClick()
        // The expected store link ends with the plan the registry holds for cam1.
        assertEquals("https://shop.vendor.example/store/index247.php?amid=cam1&plan=" + CameraRegistry.getInstance().getCamera("cam1")!!.plan,
                shadowOf(home).nextStartedActivity.dataString)
    }

    @Test
    fun noneOffersContactUsToGuardModels() {
        // cam1 is of model acc1502h01; with the same "none" status its button opens a dialog, and
        // confirming it starts a mail intent.
        val home = home("none")
        assertEquals(label(R.string.nl_protection_off, R.string.nl_try30), button(home).text.toString())
        button(home).performClick()
        confirm()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("mailto", shadowOf(home).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun aWrongKeyIsRefused() {
        standIn.subscriptions["cam1"] = "free-trial"
        val task = StatusSync.Companion.StatusTask("cam1")
        // Arguments are the status URL, the amid, "1" and the MD5 hex of the amid alone; get()
        // blocks until the background reply text is there.
        task.execute(NoonlightConfig.chkAmidStatusUrl, "cam1", "1", DeviceUtils.md5Hex("cam1"))
        assertTrue(task.get().contains("{\"errcode\": "))
        // Lets the task's main-thread handling run; it must leave the status map without cam1.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(NoonlightConfig.statusMap.containsKey("cam1"))
    }

    @Test
    fun armWithExpiredTrialIsRefused() {
        standIn.subscriptions["cam1"] = "free-trial-expired"
        standIn.armStates["cam1"] = 0
        // A bare Activity is enough to host the dialog; the two null arguments are passed as they
        // stand.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlarmDialogs.showArmDialog(activity, "cam1", null, null)
        confirm()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.nl_mode_action_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(0, standIn.armStates["cam1"])
    }

    /** The home page of a US camera (the only one) after its sync. */
    private fun home(status: String, id: String = "cam1"): MainMenuActivity {
        // Keeps only the camera under test in the registry, so the home page shows that one.
        CameraRegistry.getInstance().removeCamera(if (id == "cam1") "cam2" else "cam1")
        val camera = CameraRegistry.getInstance().getCamera(id)!!
        cameras = CameraStandIn().start(0, 0).also { CommandSender.relayUrl = it.url() }
        // Registers the camera on the relay with the same model and uuid as its registry entry.
        cameras!!.addCamera(id, camera.model, camera.uuid, "")
        standIn.countries[id] = "US"
        standIn.subscriptions[id] = status
        // setup() runs create, start and resume; the page's sync starts there, so the wait covers
        // both status and country.
        controller = Robolectric.buildActivity(MainMenuActivity::class.java).setup()
        waitUntil { NoonlightConfig.statusMap.isNotEmpty() && NoonlightConfig.amidCountries.isNotEmpty() }
        return backHome()
    }

    /** The home screen shown again, as on coming back to it, so its page is bound anew. */
    private fun backHome() = controller.pause().stop().restart().start().resume().get().also { shadowOf(it).clearNextStartedActivities() }

    private fun button(home: Activity) = home.findViewById<Button>(R.id.noonlight_arm_disarm_button)

    /**
     * Builds the button's two-line text: state "Off" and action "Try" would give " Off\n Try".
     */
    private fun label(state: Int, action: Int) = " " + context.getString(state) + "\n " + context.getString(action)

    private fun confirm() {
        // Reset first, so a later waitUntil on the toast only sees the reply to this confirmation.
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
            NoonlightConfig.trialUrl = "$base/free30Days"
        }

        /** Runs the main looper until the background replies have been handled. */
        fun waitUntil(condition: () -> Boolean) {
            // Polls for at most 5 seconds, sleeping 20 ms between idles so background threads can
            // post their replies; it never fails by itself, so a timeout shows up in the assertion
            // that follows.
            val end = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // One last idle runs whatever the final reply posted.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
