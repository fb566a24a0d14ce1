package eu.evrolor.cerebro.setting.speech;

import org.json.JSONArray;

/** The greeting files the camera lists for the chooser tagged tag; musicFileList null when none. */
public class MusicFileListReply {
    public final String tag;
    public final Object status;
    public final JSONArray musicFileList;

    public MusicFileListReply(String tag, Object status, JSONArray musicFileList) {
        this.tag = tag;
        this.status = status;
        this.musicFileList = musicFileList;
    }
}
