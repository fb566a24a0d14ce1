/*
 * Holds process-wide settings and state for the monitoring feature in a companion object: the
 * endpoint URLs, which are vars and can be reassigned, and the maps that the fetch tasks fill.
 */
package eu.evrolor.cerebro.noonlight

class NoonlightConfig {
    companion object {
        val guardAmids = arrayOf(   "acc1502h01",
            "acs1310h01",
            "acc1308h01",
            "acc1308h02",
            "acc1308h03",
            "acc1308h04")

        var statusUrl = "https://api.service.example/noonlight/status"
        var delAlarmUrl = "https://api.service.example/noonlight/delAlarm"
        var servicesUrl = "https://api.service.example/noonlight/services"
        var locationUrl = "https://api.service.example/noonlight/location"
        var chkAmidStatusUrl = "https://api.service.example/services/chkAMIDStatus"
        var editUrl = "https://api.service.example/services/getEditUrl"

        /**
         * StatusSync writes the latest status for each camera id here; entries are overwritten,
         * not cleared.
         */
        val statusMap = mutableMapOf<String, String>()
        val amidLabels = mutableMapOf<String, String>()
        /**
         * LocationFetcher replaces this map as a whole rather than changing it in place.
         */
        var amidCountries = emptyMap<String, String>()
        var guardTypes = emptyMap<String, Int>()
        /** The free-trial sign-up page of the monitoring service (opened in the browser). */
        var trialUrl = "https://rego.site.example/free30Days"
    }
}
