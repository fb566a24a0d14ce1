package eu.evrolor.cerebro.setting.config.gdu

/**
 * The Google Drive account the camera uploads to.
 */
interface GduAccountInfo {
    val account: String
    val hasAccount: Boolean
}
