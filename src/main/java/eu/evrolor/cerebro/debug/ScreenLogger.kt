package eu.evrolor.cerebro.debug

import android.widget.TextView

/** Writes lines into the debug screen's log view; safe from any thread. */
class ScreenLogger(private val view: TextView) {
    fun error(message: String) = append("E", message)
    fun info(message: String) = append("I", message)
    fun debug(message: String) = append("D", message)

    private fun append(level: String, message: String) {
        view.post { view.append("$level $message\n") }
    }
}
