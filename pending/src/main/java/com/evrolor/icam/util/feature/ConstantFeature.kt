package com.evrolor.icam.util.feature

/**
 * Feature whose availability is fixed at construction time.
 */
class ConstantFeature(private val enabled: Boolean) : ToggleFeature {

    override fun available(): Boolean {
        return enabled
    }
}
