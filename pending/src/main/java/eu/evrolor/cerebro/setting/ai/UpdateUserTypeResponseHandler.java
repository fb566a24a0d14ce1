/*
 * Handles the server's reply to a request that changes a recognized user's type, reaching the
 * fragment through parent.outer.frag. A failure logs the reply, shows a failure toast and
 * dismisses the progress dialog. A success parses the JSON reply and, when "rc" is 0, writes the
 * returned "user_type" into the matching entry of the fragment's cached "users" array, then
 * refreshes the face-recognition UI. The progress dialog is dismissed after that.
 */
package eu.evrolor.cerebro.setting.ai;

import com.loopj.android.http.TextHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import eu.securecam.cerebro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.Logger;

class UpdateUserTypeResponseHandler extends TextHttpResponseHandler {
    final UserTypeSelectListener parent;
    final AiRecognitionFrag.RecognizedUser user;

    UpdateUserTypeResponseHandler(UserTypeSelectListener parent, AiRecognitionFrag.RecognizedUser user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        Logger.error("updateUserType failure !!! error msg -> %s", response);
        BitmapLoader.showToast(parent.outer.frag.activity, R.string.face_settype_failed_msg);
        parent.outer.frag.dismissProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        try {
            final JSONObject reply = new JSONObject(response);
            Logger.debug("updateUserType Success rlt -> %s", response);
            // A missing "rc" reads as -1, so only an explicit 0 counts as success and any other
            // code changes nothing.
            final int rc = reply.optInt("rc", -1);
            if (rc == 0) {
                final JSONArray userArray = parent.outer.frag.faceNameTable.getJSONArray("users");
                boolean updated = false;
                for (int i = 0; i < userArray.length(); i++) {
                    final JSONObject faceObj = userArray.getJSONObject(i);
                    // Entries without an "id" read as -1, and the loop stops at the first entry
                    // whose id equals the user's.
                    if (faceObj.optInt("id", -1) == user.id) {
                        faceObj.put("type", reply.getInt("user_type"));
                        updated = true;
                        break;
                    }
                }
                // The UI is redrawn only when an entry was actually changed, so a user missing
                // from the table causes no refresh.
                if (updated) {
                    parent.outer.frag.updateFaceRecognitionUI();
                }
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // This sits after the try, so the dialog is also dismissed when the reply or the cached
        // table fails to parse.
        parent.outer.frag.dismissProgressDialog();
    }
}
