package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;

public class FaceRecognitionToggleEvent extends DetectionToggleEvent {

    public FaceRecognitionToggleEvent(boolean on, int mask) {
        super(on, mask);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        Object info = super.reply(result, reply);
        // A refusal still answers, so the switch goes back to the last mask.
        return info != null ? info : new FaceRecognitionInfoReply(-1, 0);
    }

    @Override
    protected Object reply(int value) {
        return new FaceRecognitionInfoReply(0, value);
    }
}
