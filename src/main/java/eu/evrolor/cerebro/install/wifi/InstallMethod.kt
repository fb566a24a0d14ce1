package eu.evrolor.cerebro.install.wifi

import androidx.fragment.app.Fragment

/** A way to bring a camera onto the network: its name for the user and its first page. */
interface InstallMethod {
    fun name(): String
    fun createFragment(): Fragment
}
