/*
 * Watches the add-face name field. After each edit it scans the fragment's face name table for a
 * user with exactly the trimmed name, and shows or hides the hint to match.
 */
package eu.evrolor.cerebro.setting.ai;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;

/** Shows the hint while the typed name is a known user's: the face then adds to that user. */
class AddFaceNameWatcher implements TextWatcher {
    final AiRecognitionFrag frag;
    final EditText edtName;
    final TextView edtHint;

    AddFaceNameWatcher(AiRecognitionFrag frag_, EditText edtName_, TextView edtHint_) {
        frag = frag_;
        edtName = edtName_;
        edtHint = edtHint_;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString().trim();
        boolean known = false;
        // If no table has been read yet, or the table has no users array, nothing matches and the
        // hint stays hidden.
        JSONArray users = frag.faceNameTable == null ? null : frag.faceNameTable.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            // The match is exact and case-sensitive: with a user named Ann, " Ann " shows the hint
            // but "ann" does not.
            known |= name.equals(users.optJSONObject(i).optString("name"));
        }
        edtHint.setVisibility(known ? View.VISIBLE : View.INVISIBLE);
    }
}
