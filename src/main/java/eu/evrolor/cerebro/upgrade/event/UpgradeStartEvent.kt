package eu.evrolor.cerebro.upgrade.event

import android.content.Context

/** A firmware upgrade has begun. */
class UpgradeStartEvent(val context: Context)
