package eu.evrolor.cerebro.push.trial

import android.content.Intent
import android.os.Looper
import com.evrolor.icam.util.CameraRegistry
import core.net.relay.CommandSender
import eu.evrolor.cerebro.MainMenuActivity
import eu.evrolor.cerebro.install.DriveLoginActivity
import eu.securecam.stub.CameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginForTrialActivityTest {
    private val cameras = CameraStandIn().start(0, 0)

    @After
    fun tearDown() = cameras.stop()

    /** Where the trial login sends the user for a camera with Drive account drvuid (null: none). */
    private fun route(drvuid: String?, reachable: Boolean = true): List<String> {
        // When unreachable, the relay URL points at a local port the test expects no answer from.
        CommandSender.relayUrl = if (reachable) cameras.url() else "http://127.0.0.1:1"
        CameraRegistry.getInstance().addCamera("acc1502h01", "tr1", "mac1", "uuid1", "")
        val setting = cameras.addCamera("tr1", "acc1502h01", "uuid1", "").getAsJsonObject("sections").getAsJsonObject("setting")
        if (drvuid != null) setting.addProperty("drvuid", drvuid)
        val activity = Robolectric.buildActivity(LoginForTrialActivity::class.java,
                Intent().putExtra("KEY_AMID", "tr1")).setup().get()
        // Polls up to 500 times 20 ms, about 10 seconds, until the first started activity appears.
        for (i in 0 until 500) {
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started intent, so a one-element list also shows the activity started only
        // once.
        return generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
    }

    @Test
    fun cameraWithDriveAccountGoesToTheHomeScreen() =
            assertEquals(listOf(MainMenuActivity::class.java.name), route("u1"))

    @Test
    fun cameraWithoutDriveAccountAsksForTheDriveLogin() =
            assertEquals(listOf(DriveLoginActivity::class.java.name), route(null))

    @Test
    fun unreachableCameraAsksForTheDriveLoginOnce() =
            assertEquals(listOf(DriveLoginActivity::class.java.name), route("u1", reachable = false))
}
