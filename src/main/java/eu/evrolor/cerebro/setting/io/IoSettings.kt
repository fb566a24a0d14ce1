package eu.evrolor.cerebro.setting.io

import com.google.gson.JsonObject

/**
 * IO params.
 *
 * @param json JSON settings.
 */
class IoSettings(private val json: JsonObject) {
    companion object {
        /**
         * Bit of the IO value that marks the actor as on.
         */
        const val IO_ACTOR_ON_BITFLAG = 0x10000
    }

    /**
     * Gets current IO value.
     *
     * @return IO value parsed as hex, 0 if unavailable
     */
    private fun readIoValue(): Int = try {
        // A missing field or non-hex text reads as 0. Both "0x10005" and "10005" give 0x10005.
        var ioValue = json["io"].asJsonObject["value"].asString
        if (ioValue.startsWith("0x")) {
            ioValue = ioValue.substring(2)
        }
        Integer.parseInt(ioValue, 16)
    } catch (e: Exception) {
        0
    }

    /**
     * Removes [IO_ACTOR_ON_BITFLAG].
     */
    fun clearIoFlag() {
        // Example: 0x10005 becomes 0x5, and other bits are kept. An unreadable value is written
        // back as 0x0.
        writeIoValue(readIoValue() and IO_ACTOR_ON_BITFLAG.inv())
    }

    /**
     * Sets [IO_ACTOR_ON_BITFLAG].
     */
    fun setIoFlag() {
        // Example: 0x5 becomes 0x10005. An unreadable value is written back as 0x10000.
        writeIoValue(readIoValue() or IO_ACTOR_ON_BITFLAG)
    }

    /**
     * Checks whether [IO_ACTOR_ON_BITFLAG] is set.
     *
     * @return flag present
     */
    val isIoFlagSet: Boolean
        get() = try {
            val ioValue = readIoValue()
            ioValue and IO_ACTOR_ON_BITFLAG == IO_ACTOR_ON_BITFLAG
        } catch (e: Exception) {
            false
        }

    /**
     * Writes current IO params.
     *
     * @param ioValue value to write
     */
    private fun writeIoValue(ioValue: Int) {
        try {
            val ioObject = json["io"].asJsonObject
            ioObject.remove("value")
            // The value is always written with a 0x prefix in lowercase hex. If io is missing,
            // nothing is written.
            ioObject.addProperty("value", "0x" + Integer.toHexString(ioValue))
        } catch (ignore: Exception) {
        }
    }
}
