package eu.evrolor.cerebro.setting.ai;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.List;

import eu.securecam.cerebro.R;

/** The kinds of recognized user, by their type number (the position). */
class UserTypeSource {
    final List<String> types;

    UserTypeSource(FragmentActivity activity) {
        types = Arrays.asList(activity.getResources().getStringArray(R.array.face_user_types));
    }
}
