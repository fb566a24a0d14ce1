/*
 * A feature whose availability is fixed by its constructor argument.
 */
package com.evrolor.icam.util.feature

class ConstantFeature(private val enabled: Boolean) : Feature {

    override fun available(): Boolean {
        return enabled
    }
}
