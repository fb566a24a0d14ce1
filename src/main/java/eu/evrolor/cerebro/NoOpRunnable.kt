/*
 * A single shared Runnable whose run method does nothing.
 */
package eu.evrolor.cerebro

internal object NoOpRunnable : Runnable {

    override fun run() {
    }
}
