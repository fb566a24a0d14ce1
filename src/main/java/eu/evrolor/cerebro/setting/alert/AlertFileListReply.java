package eu.evrolor.cerebro.setting.alert;

import org.json.JSONArray;

/** The sound files the camera lists for the chooser tagged tag; alertList null when it has none. */
public class AlertFileListReply {
    public final String tag;
    public final JSONArray alertList;

    public AlertFileListReply(String tag, JSONArray alertList) {
        this.tag = tag;
        this.alertList = alertList;
    }
}
