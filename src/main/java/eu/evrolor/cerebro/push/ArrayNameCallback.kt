package eu.evrolor.cerebro.push

import eu.evrolor.cerebro.setting.ai.NameResolver
import org.json.JSONArray
import org.json.JSONObject

/** Hands the face at index of a push's face list to the name resolver. */
class ArrayNameCallback(private val users: JSONArray, private val index: Int) : NameResolver.UserSource {
    override fun user(): JSONObject = users.getJSONObject(index)
}
