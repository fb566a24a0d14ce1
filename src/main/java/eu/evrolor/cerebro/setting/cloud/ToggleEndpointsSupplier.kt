package eu.evrolor.cerebro.setting.cloud

import android.net.Uri

/** The server of the first endpoint, as a page to open; "" when there is none. */
internal class ToggleEndpointsSupplier(private val urls: ArrayList<String>) {
    fun get(): String {
        val uri = Uri.parse(urls.firstOrNull() ?: return "")
        return "${uri.scheme}://${uri.authority}/"
    }
}
