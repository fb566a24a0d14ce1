/*
 * Handles the reply to the remove-all-users request. A failure or a nonzero "rc" shows a generic
 * error toast. An "rc" of 0 replaces the cached "users" array with an empty one and redraws the
 * face-recognition UI.
 */
package eu.evrolor.cerebro.setting.ai;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import eu.securecam.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.Logger;

class PurgeUsersResponseHandler extends TextHttpResponseHandler {
    final PurgeConfirmClickListener host;

    PurgeUsersResponseHandler(PurgeConfirmClickListener host_) {
        host = host_;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        Logger.debug("Purge fail");
        BitmapLoader.showToast(host.outer.frag.activity, R.string.common_error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Logger.debug("Purge success: " + response);
        try {
            JSONObject reply = new JSONObject(response);
            // getInt throws when "rc" is missing. The catch below only prints the error, so no
            // toast is shown and the cache is left unchanged.
            int rc = reply.getInt("rc");
            if (rc != 0) {
                BitmapLoader.showToast(host.outer.frag.activity, R.string.common_error);
                return;
            }
            // The local table is cleared only after the server confirms, so a failed purge leaves
            // the existing list on screen.
            host.outer.frag.faceNameTable.put("users", new JSONArray());
            host.outer.frag.updateFaceRecognitionUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
