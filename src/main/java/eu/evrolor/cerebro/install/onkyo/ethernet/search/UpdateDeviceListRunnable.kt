package eu.evrolor.cerebro.install.onkyo.ethernet.search

/** Shows the cameras found so far in the device list. */
internal class UpdateDeviceListRunnable(private val fragment: DeviceListFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.adapter.clear()
        fragment.adapter.addAll(fragment.devicesByAddress.values)
    }
}
