package eu.evrolor.cerebro.install.onkyo

import androidx.fragment.app.Fragment

/** Moves the install flow between pages. */
interface PageControl {
    /** Shows the page on top of the current one; Back returns. */
    fun pushFragment(f: Fragment)

    /** Shows the page as the new first page; earlier pages are dropped. */
    fun replaceFragment(f: Fragment)
}
