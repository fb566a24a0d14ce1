/*
 * Runs FirmwareUpgradeRunner against a CameraStandIn holding camera upg1 and records each listener
 * call in heard: progress by its text, success as done, and failure as failed plus the message.
 * upgrade() registers the camera, prepares a connector, starts the runner, and then drives the
 * main looper until the upgrade ends or 10 seconds pass.
 */
package eu.evrolor.cerebro.upgrade

import android.os.Looper
import com.evrolor.icam.util.CameraRegistry
import core.net.relay.CommandSender
import eu.evrolor.cerebro.setting.CameraConnector
import eu.evrolor.cerebro.upgrade.callback.UpgradeListener
import eu.securecam.stub.CameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirmwareUpgradeRunnerTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var cameras: CameraStandIn
    private val heard = mutableListOf<String>()

    @Before
    fun setUp() {
        cameras = CameraStandIn().start(0, 0)
        CommandSender.relayUrl = cameras.url()
        cameras.addCamera("upg1", "acc1502h01", "uuid1", "v1")
    }

    @After
    fun tearDown() = cameras.stop()

    private fun upgrade(): List<String> {
        // !! fails the test at once if the registry returns no camera.
        val camera = CameraRegistry.getInstance().addCamera("acc1502h01", "upg1", "mac1", "uuid1", "v1")!!
        val connector = CameraConnector(context, "upg1")
        connector.prepare()
        FirmwareUpgradeRunner(context, null, connector, camera).start(object : UpgradeListener {
            override fun onFailure(message: String) { heard += "failed: $message" }
            override fun onSuccess() { heard += "done" }
            override fun onProgress(progress: UpgradeProgress) { heard += progress.toString() }
        })
        // Ten seconds of wall time bound the loop. On timeout, heard is returned as it stands, so
        // the assertion shows what was reported.
        val end = System.currentTimeMillis() + 10000
        while (heard.none { it == "done" || it.startsWith("failed") } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FirmwareUpgradeRunner.POLL_MS))
            Thread.sleep(20)
        }
        return heard
    }

    @Test
    fun upgradeReportsItsStepsToTheEnd() {
        cameras.offerFirmware("upg1", "2.0.0")
        // An offered firmware yields progress in quarter steps, then success, and the camera's
        // fwver becomes the offered version.
        assertEquals(listOf("0%", "25%", "50%", "75%", "100%", "done"), upgrade())
        assertEquals("2.0.0", cameras.camera("upg1").get("fwver").asString)
    }

    @Test
    fun cameraWithoutNewFirmwareFails() {
        assertEquals(listOf("failed: camera error ${CameraStandIn.ERR_NO_FIRMWARE}"), upgrade())
    }
}
