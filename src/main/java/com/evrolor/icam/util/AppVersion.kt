/*
 * Supplies a fixed app version string; toString returns the same text.
 */
package com.evrolor.icam.util

import common.provider.IntentProvider

class AppVersion : IntentProvider<String> {

    override fun provide(): String {
        return "1.0.6"
    }

    override fun toString(): String {
        return provide()
    }
}
