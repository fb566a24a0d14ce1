/*
 * Handles the reply to a single-user removal. A failure or a nonzero "rc" shows a generic error
 * toast. An "rc" of 0 rebuilds the cached "users" array without the removed id and redraws the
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

class RemoveUserResponseHandler extends TextHttpResponseHandler {
    final RemoveUserConfirmClickListener parent;

    RemoveUserResponseHandler(RemoveUserConfirmClickListener parent_) {
        parent = parent_;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        Logger.debug("Remove fail");
        BitmapLoader.showToast(parent.owner.frag.activity, R.string.common_error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Logger.debug("Remove success: " + response);
        try {
            final JSONObject reply = new JSONObject(response);
            // A missing "rc" makes getInt throw. The catch below swallows it, so no toast is
            // shown.
            final int rc = reply.getInt("rc");
            if (rc != 0) {
                BitmapLoader.showToast(parent.owner.frag.activity, R.string.common_error);
                return;
            }
            final JSONArray userArray = parent.owner.frag.faceNameTable.getJSONArray("users");
            final JSONArray newArray = new JSONArray();
            int i = 0;
            // Every entry whose id differs is copied into a new array rather than deleted in
            // place, so all entries with the removed id are dropped. For example, ids [3, 7, 3]
            // with userId 3 give [7].
            while (true) {
                if (i >= userArray.length()) {
                    break;
                }
                final JSONObject faceObj = userArray.getJSONObject(i);
                // An entry without an "id" makes getInt throw, which abandons the rebuild before
                // the table is replaced, so the cache stays as it was.
                if (faceObj.getInt("id") != parent.userId) {
                    newArray.put(faceObj);
                }
                i++;
            }
            // The new array replaces the old one under "users" in the same table object the
            // fragment holds.
            parent.owner.frag.faceNameTable.put("users", newArray);
            parent.owner.frag.updateFaceRecognitionUI();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
