/*
 * Returns the face at index in a row's faces array only when the resolver calls user(), so the
 * array is read only on demand.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.setting.ai.NameResolver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands one detected face of an alert row to the name resolver.
 */
class UserNameCallback implements NameResolver.UserSource {
    final AlertActivity activity;
    final JSONArray faces;
    final int index;

    UserNameCallback(AlertActivity activity, JSONArray faces, int index) {
        this.activity = activity;
        this.faces = faces;
        this.index = index;
    }

    @Override
    public JSONObject user() throws JSONException {
        // getJSONObject throws JSONException when index is out of range or the entry is not an
        // object.
        return faces.getJSONObject(index);
    }
}
