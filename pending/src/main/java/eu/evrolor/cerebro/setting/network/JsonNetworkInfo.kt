package eu.evrolor.cerebro.setting.network

import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.MiscUtil
import com.google.gson.JsonObject

/**
 * JSON network information container.
 *
 * @param amid camera UID
 * @param json network information in json format
 */
class JsonNetworkInfo(
    private val amid: String,
    private val json: JsonObject
) : ContactSource {
    /**
     * Any failure, such as no camera for this UID or an unparsable address, yields an empty
     * string.
     */
    override val macAddress: String
        get() = try {
            MiscUtil.getFormalMacAddress(CameraRegistry.getInstance().getCamera(amid).macAddress)
        } catch (e: Exception) {
            ""
        }

    override val gatewayAddress: String
        get() = try {
            // A missing or non-object gateway_address also ends in the catch and gives an empty
            // string.
            json["gateway_address"].asJsonObject["gateway_address_ip"].asString
        } catch (e: Exception) {
            ""
        }

    override val ipAddress: String
        get() = try {
            json["ip"].asString
        } catch (e: Exception) {
            ""
        }
}
