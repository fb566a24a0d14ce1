/*
 * Handles a click on a user entry. It finds the user named in the view's tag in the cached "users"
 * array and stores that name and id on the fragment as editedName and editedIndex. Face learning
 * then starts unless that user's "learned" count has reached the table's "max_learned" limit.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

import org.json.JSONArray;
import org.json.JSONObject;

class UserSelectClickListener implements  View.OnClickListener {
    final AiRecognitionFrag frag;

    UserSelectClickListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(View v) {
        try {
            int maxLearned = frag.faceNameTable.getInt("max_learned");
            JSONArray userArray = frag.faceNameTable.getJSONArray("users");
            int learned = 0;
            int i = 0;
            frag.editedName = (String) v.getTag();
            // Resetting to -1 keeps an id left over from an earlier click from passing the check
            // below.
            frag.editedIndex = -1;
            while (true) {
                if (i < userArray.length()) {
                    JSONObject faceObj = userArray.getJSONObject(i);
                    // The first entry with a matching name wins, and its "learned" count and id
                    // are taken.
                    if (faceObj.getString("name").equals(frag.editedName)) {
                        learned = faceObj.getInt("learned");
                        frag.editedIndex = faceObj.getInt("id");
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (frag.editedIndex < 0) {
                BitmapLoader.showMessage(frag.activity, "internal error");
                return;
            }
            // With max_learned 5, a user with learned 5 gets the limit alert, while learned 4
            // starts learning.
            if (learned >= maxLearned) {
                BitmapLoader.showAlert(frag.activity, 0, R.string.face_recognizing_limit);
            } else {
                frag.startFaceLearningActivity();
            }
        } catch (Exception e) {
            // A missing "max_learned", "users", "learned" or "id" key throws and is only printed.
            // editedName may already have been updated by then.
            e.printStackTrace();
        }
    }

}
