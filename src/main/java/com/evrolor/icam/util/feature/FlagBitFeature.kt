package com.evrolor.icam.util.feature

import app.grant.ServiceGrant

class FlagBitFeature(private val flags: Int) : Feature {

    // available when the baby-monitor grant bit is set in the flags
    override fun available(): Boolean {
        // Zero and negative values yield false before any bit is tested.
        if (flags <= 0) {
            return false
        }
        return 1 == flags shr ServiceGrant.SERVICE_GRANT_BABY_MONITOR.value and 1
    }
}
