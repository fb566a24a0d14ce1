/*
 * Runs after the learn-face message is sent. It shows a toast naming the person and raises that
 * name's learned count in the activity's cached name table. When the name is not in the table, it
 * adds a new entry with count 1.
 */
package eu.evrolor.cerebro.alert;

import com.cloud.alert.storage.s3.ResultCallback;
import android.app.Activity;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

class LearnFaceCallback implements ResultCallback<Boolean> {

    final FaceRecogListener owner;

    LearnFaceCallback(FaceRecogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean sent) {
        // The toast is shown whatever the sent flag holds.
        BitmapLoader.showToast(owner.activity.hostActivity, String.format(Locale.getDefault(), owner.activity.getResources().getString(R.string.face_recognizing_des8), owner.name), R.color.white);

        try {
            // If nameTable is null or has no users array, the exception is printed and no count
            // changes.
            JSONArray users = owner.activity.nameTable.getJSONArray("users");
            JSONObject user = null;
            for (int i = 0; i < users.length(); i++) {
                JSONObject entry = users.getJSONObject(i);
                if (entry.getString("name").equals(owner.name)) {
                    user = entry;
                    break;
                }
            }

            if (user != null) {
                user.put("learned", user.getInt("learned") + 1);
            } else {
                user = new JSONObject();
                user.put("name", owner.name);
                user.put("learned", 1);
                users.put(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
