/*
 * Three fields decide the checked button: the confirmed format from AlertReply, a pending format
 * set by setAlertFormat, and whether video clips with sound are on. Each bus reply updates one of
 * them and calls refresh, which recomputes the shown format. Replies arrive only between onResume
 * and onPause; onResume redraws from the kept fields.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evrolor.icam.util.ViewHelper;
import com.squareup.otto.Subscribe;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.alert.AlertReply;
import eu.evrolor.cerebro.setting.alert.SetAlertModeReply;
import eu.evrolor.cerebro.setting.alert.SetAlertRequest;
import eu.evrolor.cerebro.setting.alert.VideoClipSettingReply;
import eu.securecam.cerebro.R;

/**
 * How an alert reaches the phone: text with a snapshot, text only, or a video clip. The choice is
 * sent at once; the camera's answer confirms it or puts the last confirmed one back.
 */
public class CaptureFormatFrag extends BaseSettingFragment {
    /**
     * UNKNOWN until the first AlertReply, and refresh shows no checked button for it.
     */
    private AlertFormat alertFormat = AlertFormat.UNKNOWN;
    /**
     * The format sent but not yet answered; every SetAlertModeReply resets it to UNKNOWN.
     */
    private AlertFormat requested = AlertFormat.UNKNOWN;
    /**
     * True only when both clip and clip sound are on, as set by the last VideoClipSettingReply.
     */
    private boolean videoClip;
    private RadioGroup group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_setting_capture_format, container, false);
        group = view.findViewById(R.id.alert_format_group);
        // One listener serves all three buttons and holds this fragment.
        AlertFormatClickListener listener = new AlertFormatClickListener(this);
        for (int id : new int[] {R.id.button_alert_snapshot, R.id.button_alert_text, R.id.button_alert_video}) {
            view.findViewById(id).setOnClickListener(listener);
        }
        return view;
    }

    @Override
    public void disableControls() {
        // Disables the group and dims it to 0.4; a later refresh re-enables the group only as
        // isControlEnabled allows, and does not restore the alpha.
        ViewHelper.setGroupEnabled(group, false);
        group.setAlpha(0.4f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before refresh makes the first draw use the kept state, then later replies
        // redraw it.
        EventBus.getInstance().register(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
    }

    void setAlertFormat(AlertFormat format) {
        // Kept so a success reply can commit this format. On failure, alertFormat is unchanged and
        // refresh checks the last confirmed button again.
        requested = format;
        EventBus.getInstance().post(new SetAlertRequest(FrontPirState.UNKNOWN, BackPirState.UNKNOWN,
                AudioSensorState.UNKNOWN, AudioSensitivity.UNKNOWN, IntruderAlarmState.UNKNOWN, format));
    }

    @Subscribe
    public void onGetVideoClipSettingReply(VideoClipSettingReply reply) {
        videoClip = reply.videoClipEnabled && reply.videoClipSoundEnabled;
        refresh();
    }

    @Subscribe
    public void onGetAlertReply(AlertReply reply) {
        alertFormat = reply.alertFormat;
        refresh();
    }

    @Subscribe
    public void onSetAlertModeReply(SetAlertModeReply reply) {
        // Example: confirmed TEXTSHOT and setAlertFormat(TEXT). A success sets TEXT, while a
        // failure keeps TEXTSHOT and rechecks snapshot. A success with nothing pending changes
        // nothing.
        if (reply.result == SettingActivity.ResultCode.SUCCESS && requested != AlertFormat.UNKNOWN) {
            alertFormat = requested;
        }
        requested = AlertFormat.UNKNOWN;
        refresh();
    }

    private void refresh() {
        // A snapshot alert with clip and clip sound on is a video alert (as SensorAlertFrag shows it).
        AlertFormat shown = alertFormat == AlertFormat.TEXTSHOT && videoClip ? AlertFormat.VIDEO : alertFormat;
        // Enabling follows isControlEnabled on every refresh, not only on resume.
        ViewHelper.setGroupEnabled(group, isControlEnabled());
        switch (shown) {
            case TEXTSHOT:
                ((RadioButton) group.findViewById(R.id.button_alert_snapshot)).setChecked(true);
                break;
            case TEXT:
                ((RadioButton) group.findViewById(R.id.button_alert_text)).setChecked(true);
                break;
            case VIDEO:
                ((RadioButton) group.findViewById(R.id.button_alert_video)).setChecked(true);
                break;
            // UNKNOWN, or any format without its own button, leaves no button checked.
            default:
                ViewHelper.clearCheck(group);
        }
    }
}
