package eu.evrolor.cerebro.upgrade.event

import android.content.Context

/** A firmware upgrade has reached step percent. */
class UpgradeStepEvent(val context: Context, val percent: Int)
