package eu.evrolor.cerebro.setting.ai;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrolor.icam.util.feature.Feature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The readable name of a registered face. Where face names are stored encrypted, the cloud knows
 * the face by its id only and the phone keeps its name; otherwise the face's own "user" name is
 * readable and nothing is added to it.
 */
public class NameResolver {

    /** The detected face entry ({"user", "userId", ...}) whose name is wanted. */
    public interface UserSource {
        JSONObject user() throws JSONException;
    }

    static final String PREFS = "face_names";

    private final Context context;
    private final UserSource source;
    private final Feature encryption;

    public NameResolver(Context context, UserSource source, Feature encryption) {
        this.context = context;
        this.source = source;
        this.encryption = encryption;
    }

    /** Throws when an encrypted face's name is not kept on this phone. */
    public String resolve() throws JSONException {
        if (!encryption.available()) {
            return "";
        }
        int userId = source.user().getInt("userId");
        String name = names(context).getString(String.valueOf(userId), null);
        if (name == null) {
            throw new JSONException("No name kept for face " + userId);
        }
        return name;
    }

    static SharedPreferences names(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
