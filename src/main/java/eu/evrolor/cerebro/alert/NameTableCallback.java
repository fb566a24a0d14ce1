/*
 * HTTP handler for the name table. On success it parses the body into the activity's nameTable and
 * rebuilds names from each user's "name". On failure it posts a new loadNameTable attempt one
 * second later.
 */
package eu.evrolor.cerebro.alert;

import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evrolor.icam.util.Logger;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

class NameTableCallback extends TextHttpResponseHandler {
    final FullAlertPagerActivity activity;

    NameTableCallback(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.debug("Fail to get name table: " + responseString);
        // There is no retry limit: each failure posts another attempt 1000 ms later.
        activity.handler.postDelayed(new NameTableRetryRunnable(NameTableCallback.this), 1000);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            // nameTable is replaced before users is read, so a body with no users array sets the
            // new table but leaves names unchanged.
            activity.nameTable = new JSONObject(responseString);
            JSONArray users = activity.nameTable.getJSONArray("users");
            activity.names = new LinkedList<>();
            for (int j = 0; j < users.length(); j++) {
                activity.names.add(users.getJSONObject(j).getString("name"));
            }
            Logger.debug("Name table: " + activity.names.toString());
        } catch (Exception ex) {
            Logger.debug("Not have name table: " + responseString);
        }
    }
}
