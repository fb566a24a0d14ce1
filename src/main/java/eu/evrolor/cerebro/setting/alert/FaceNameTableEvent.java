package eu.evrolor.cerebro.setting.alert;

import org.json.JSONObject;

/** The camera's face name table from the cloud: {"max_learned","users":[{"id","name","type","learned"}]}. */
public class FaceNameTableEvent {
    public final JSONObject names;

    public FaceNameTableEvent(JSONObject names) {
        this.names = names;
    }
}
