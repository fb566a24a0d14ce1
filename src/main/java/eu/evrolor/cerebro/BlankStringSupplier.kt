/*
 * Always supplies an empty string; the wrapped planString provider is never called.
 */
package eu.evrolor.cerebro

import common.provider.IntentProvider

class BlankStringSupplier(private val planString: IntentProvider<String>) : IntentProvider<String> {

    override fun provide(): String {
        return ""
    }
}
