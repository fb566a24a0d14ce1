package eu.evrolor.cerebro.install.onkyo

/** A page that takes Back itself; true when it handled the press. */
interface BackPressHandler {
    fun handleBackPressed(): Boolean
}
