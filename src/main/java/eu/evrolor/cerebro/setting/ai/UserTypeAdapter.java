/*
 * Lists the user types in a spinner in the order UserTypeSource holds them, so a selected position
 * is the type number.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

/** The user-type choice of the add-face dialog. */
class UserTypeAdapter extends ArrayAdapter<String> {

    UserTypeAdapter(FragmentActivity activity, UserTypeSource source) {
        super(activity, android.R.layout.simple_spinner_item, source.types);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
