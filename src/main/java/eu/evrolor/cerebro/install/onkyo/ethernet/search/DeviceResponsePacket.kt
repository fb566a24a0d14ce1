/*
 * Wraps one device's JSON reply together with its sender address. Each accessor swallows missing
 * or mistyped fields, returning "" for strings and false for isSetup. toString returns the
 * skypeId, which ArrayAdapter shows as the row text.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet.search

import com.google.gson.JsonObject

class DeviceResponsePacket(val ipAddress:String, private val json: JsonObject) {

    fun getSkypeId(): String {
        return try{
            json["skypeId"].asString
        }catch (e: Exception){
            ""
        }

    }

    fun isSetup(): Boolean {
        try{
            val setup = json["setup"] ?: return false
            return setup.asInt == 0
        }catch (e: Exception){
            return false
        }
    }

    fun getId(): String {
        return try{
            json["id"].asString
        }catch (e: Exception){
            ""
        }
    }

    fun getJsonString(): String{
        return json.toString()
    }

    override fun toString(): String {
        return getSkypeId()
    }
}
