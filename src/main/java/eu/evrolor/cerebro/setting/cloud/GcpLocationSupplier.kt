package eu.evrolor.cerebro.setting.cloud

import eu.evrolor.cerebro.noonlight.NoonlightConfig

/** The monitoring endpoints the app uses now (debug builds show them). */
internal class GcpLocationSupplier(private val fragment: CloudFragment) {
    fun get(): Collection<String> = listOf(NoonlightConfig.statusUrl, NoonlightConfig.servicesUrl,
            NoonlightConfig.locationUrl, NoonlightConfig.chkAmidStatusUrl, NoonlightConfig.delAlarmUrl)
}
