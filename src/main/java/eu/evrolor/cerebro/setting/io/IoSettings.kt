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

        /**
         * Bit of the IO value that marks motion tracking as on.
         */
        const val MOTION_TRACK_BITFLAG = 0x20000

        /**
         * Bit of the IO value that marks the more sensitive motion tracking.
         */
        const val MORE_SENSITIVE_BITFLAG = 0x40000
    }

    fun enableMotionTrack() = writeIoValue(readIoValue() or MOTION_TRACK_BITFLAG)

    fun disableMotionTrack() = writeIoValue(readIoValue() and MOTION_TRACK_BITFLAG.inv())

    val isMotionTrackEnabled: Boolean
        get() = readIoValue() and MOTION_TRACK_BITFLAG != 0

    /**
     * Sets or clears [MORE_SENSITIVE_BITFLAG].
     */
    fun setMoreSensitive(more: Boolean) =
        writeIoValue(if (more) readIoValue() or MORE_SENSITIVE_BITFLAG else readIoValue() and MORE_SENSITIVE_BITFLAG.inv())

    val isMoreSensitive: Boolean
        get() = readIoValue() and MORE_SENSITIVE_BITFLAG != 0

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
            if (!json.has("io")) {
                json.add("io", JsonObject())
            }
            val ioObject = json["io"].asJsonObject
            ioObject.remove("value")
            // The value is always written with a 0x prefix in lowercase hex, in a new io block if
            // there was none.
            ioObject.addProperty("value", "0x" + Integer.toHexString(ioValue))
        } catch (ignore: Exception) {
        }
    }
}
