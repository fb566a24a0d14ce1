package eu.evrolor.cerebro.install.frag

import lib.net.udp.broadcast.client.Pinger

internal class PingRunnable(private val pinger: Pinger, private val fragment: DeviceSetupFragment) : Runnable {

    override fun run() {

        try {
            pinger.send("ping")
        } catch (e: Exception) {
        }
        // Reschedules only while the fragment is resumed and no device has been found, also after
        // a failed send. Pausing or a discovery stops the loop.
        if (fragment.isResumed && fragment.device == null) {
            fragment.handler.postDelayed(this, 1000)
        }
    }
}
