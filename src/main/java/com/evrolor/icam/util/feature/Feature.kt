package com.evrolor.icam.util.feature

/**
 * A feature of the app or of a camera that is either available or not.
 */
interface Feature {
    fun available(): Boolean
}
