package eu.evrolor.cerebro.setting.network

/**
 * Where the camera is on its network; "" for what is not known.
 */
interface ContactSource {
    val macAddress: String
    val gatewayAddress: String
    val ipAddress: String
}
