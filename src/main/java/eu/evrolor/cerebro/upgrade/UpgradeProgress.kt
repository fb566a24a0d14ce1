package eu.evrolor.cerebro.upgrade

/** How far a firmware upgrade has come, in percent. */
class UpgradeProgress(val percent: Int) {
    override fun toString() = "$percent%"
}
