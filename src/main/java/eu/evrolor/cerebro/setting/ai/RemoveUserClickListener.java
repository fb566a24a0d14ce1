/*
 * Handles a click on a user's remove control. The view's tag holds the user name, which is looked
 * up in the cached "users" array to find the user's id. A confirmation dialog then passes that id
 * to RemoveUserConfirmClickListener.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class RemoveUserClickListener implements  View.OnClickListener {
    final AiRecognitionFrag frag;

    RemoveUserClickListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(View v) {
        try {
            int userId = -1;
            String userName = (String) v.getTag();
            JSONArray userArray = frag.faceNameTable.getJSONArray("users");
            for (int i = 0; i < userArray.length(); i++) {
                JSONObject faceObj = userArray.getJSONObject(i);
                // The match is by name and takes the first hit, so when names are duplicated only
                // the first entry's id is used.
                if (faceObj.getString("name").equals(userName)) {
                    userId = faceObj.getInt("id");
                    break;
                }
            }
            // An id still at -1 means no entry matched the tag. An entry whose own id is negative
            // also ends up here.
            if (userId < 0) {
                BitmapLoader.showMessage(frag.activity, "internal error");
            } else
                BitmapLoader.showConfirmDialog(frag.activity, null, String.format(Locale.getDefault(), "Remove user \"%s\"?", userName),
                        R.string.common_ok, new RemoveUserConfirmClickListener(
                                RemoveUserClickListener.this, userId),
                        0, null, R.string.common_cancel, null);
        } catch (Exception e) {
            // JSON or cast errors are only printed, and no dialog appears.
            e.printStackTrace();
        }
    }

}
