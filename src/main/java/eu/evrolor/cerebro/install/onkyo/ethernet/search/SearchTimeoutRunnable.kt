package eu.evrolor.cerebro.install.onkyo.ethernet.search

import lib.net.udp.broadcast.client.Pinger

/**
 * Pings again every second while the list is shown, for at most [MAX_PINGS] pings; then the
 * search has timed out and only replies already on their way arrive.
 */
internal class SearchTimeoutRunnable(private val searcher: Pinger, private val fragment: DeviceListFragment) : Runnable {
    private var pings = 1

    override fun run() {
        if (!fragment.isResumed || pings >= MAX_PINGS) return
        try {
            searcher.send("ping")
            pings++
            fragment.handler.postDelayed(this, 1000L)
        } catch (e: Exception) {
        }
    }

    companion object {
        const val MAX_PINGS = 10
    }
}
