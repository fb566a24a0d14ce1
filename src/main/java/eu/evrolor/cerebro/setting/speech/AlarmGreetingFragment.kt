/*
 * Shows and edits a camera's intruder alarm, alert sound, alert volume and timed greeting
 * settings, and talks to the rest of the app only through the event bus. Clicks post request
 * events. The @Subscribe handlers receive replies, store the device state in private fields and
 * redraw views through the update helpers. A user's choice is held in a pending field or in the
 * widget itself, and it becomes the committed value only when the matching set-reply reports
 * SUCCESS. On failure, several handlers redraw from the committed value instead. The fragment is
 * registered on the bus only between onResume and onPause. File choices go through choice dialogs
 * whose first one or two entries are labels that stand for built-in sounds.
 */
package eu.evrolor.cerebro.setting.speech

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton

import butterknife.ButterKnife
import butterknife.InjectView
import butterknife.OnClick

import app.device.DeviceFactory
import app.device.DeviceFeature
import app.event.bus.EventBus

import com.evrolor.icam.util.BitmapLoader
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.Logger

import com.squareup.otto.Subscribe

import eu.evrolor.cerebro.setting.BaseSettingFragment
import eu.evrolor.cerebro.setting.IntruderAlarmState
import eu.evrolor.cerebro.setting.IntruderGreetingType
import eu.evrolor.cerebro.setting.SettingActivity
import eu.evrolor.cerebro.setting.SettingType
import eu.evrolor.cerebro.setting.alert.AlertFileListReply
import eu.evrolor.cerebro.setting.alert.AlertReply
import eu.evrolor.cerebro.setting.alert.AlertVolumeSettingReply
import eu.evrolor.cerebro.setting.alert.GreetingFilePathReply
import eu.evrolor.cerebro.setting.alert.GreetingsSetReply
import eu.evrolor.cerebro.setting.alert.GreetingsSettingReply
import eu.evrolor.cerebro.setting.alert.IntruderGreetingSettingReply
import eu.evrolor.cerebro.setting.alert.OpenAlertFileChooserRequest
import eu.evrolor.cerebro.setting.alert.PatioSupportedReply
import eu.evrolor.cerebro.setting.alert.SetAlertFilePathReply
import eu.evrolor.cerebro.setting.alert.SetAlertFilePathRequest
import eu.evrolor.cerebro.setting.alert.SetAlertModeReply
import eu.evrolor.cerebro.setting.alert.SetAlertVolumeReply
import eu.evrolor.cerebro.setting.alert.SetAlertVolumeRequest
import eu.evrolor.cerebro.setting.alert.SetGreetingFilePathRequest
import eu.evrolor.cerebro.setting.alert.SetGreetingsRequest
import eu.evrolor.cerebro.setting.alert.SetIntruderGreetingRequest
import eu.evrolor.cerebro.setting.alert.AlertFilePathReply
import eu.evrolor.cerebro.setting.config.ServiceGrant
import eu.securecam.cerebro.R

import java.io.File
import java.util.ArrayList

import org.apache.commons.io.FilenameUtils

/**
 * Both chooser requests carry the tag "ALARM_GREETING_NAME", and the list-reply handlers return
 * early for any other tag, so lists requested by other screens on the same bus are ignored.
 */
class AlarmGreetingFragment : BaseSettingFragment() {

    /**
     * The view fields below are bound by ButterKnife.inject in onCreateView; because they are
     * lateinit, reading one before that throws UninitializedPropertyAccessException.
     */
    @InjectView(R.id.alarm_audio_txt)
    lateinit var mAlarmAudioTxt: TextView
    @InjectView(R.id.AlarmFileTxt)
    lateinit var mAlarmFileTxt: TextView
    @InjectView(R.id.RadioGroup_AlertVolume)
    lateinit var mAlertVolumeGroup: RadioGroup
    @InjectView(R.id.radiobutton_alert_volume_high)
    lateinit var mBtnAlertVolumeHigh: RadioButton
    @InjectView(R.id.radiobutton_alert_volume_low)
    lateinit var mBtnAlertVolumeLow: RadioButton
    @InjectView(R.id.radiobutton_alert_volume_medium)
    lateinit var mBtnAlertVolumeMedium: RadioButton
    @InjectView(R.id.radiobutton_greeting)
    lateinit var mBtnGreeting: RadioButton
    @InjectView(R.id.radiobutton_intruder)
    lateinit var mBtnIntruder: RadioButton
    @InjectView(R.id.GreetingFileTxt)
    lateinit var mGreetingFileTxt: TextView
    @InjectView(R.id.intruder_alert)
    lateinit var mIntruderAlertTxt: TextView
    @InjectView(R.id.RadioGroup_IntruderGreeting)
    lateinit var mIntruderGreetingGroup: RadioGroup
    @InjectView(R.id.layoutSettingIntruderAlert)
    lateinit var mLayoutIntruderAlert: LinearLayout
    @InjectView(R.id.layoutSettingIntruderAlertFile)
    lateinit var mLayoutIntruderAlertFile: LinearLayout
    @InjectView(R.id.layoutSettingGreetinfFile)
    lateinit var mLayoutSettingGreetinfFile: LinearLayout
    @InjectView(R.id.layoutSettingGreetings)
    lateinit var mLayoutSettingGreetings: LinearLayout
    @InjectView(R.id.layoutSettingIntruderGreeting)
    lateinit var mLayoutSettingIntruderGreeting: LinearLayout
    @InjectView(R.id.switch_intruder)
    lateinit var mSwitchIntruderAlarm: Switch
    @InjectView(R.id.btn_greetings_afternoon)
    lateinit var mTgbtnTimeAfternoon: ToggleButton
    @InjectView(R.id.btn_greetings_evening)
    lateinit var mTgbtnTimeEvening: ToggleButton
    @InjectView(R.id.btn_greetings_morning)
    lateinit var mTgbtnTimeMorning: ToggleButton
    @InjectView(R.id.btn_greetings_night)
    lateinit var mTgbtnTimeNight: ToggleButton
    @InjectView(R.id.layoutSettingAlertVolume)
    lateinit var mlayoutSettingAlertVolume: LinearLayout
    /**
     * Set only from AlertFilePathReply; while false, updateFileViews and onCreateView hide the
     * whole alarm-file row.
     */
    private var alertFileSupported = false
    /**
     * Committed alert path; an empty string stands for the built-in alarm, both in the choosers
     * and in updateFileViews.
     */
    private var alertFilePath = ""
    /**
     * While UNKNOWN, updateVolumeRadio leaves the radio buttons as they are.
     */
    private var alertVolume = SettingType.AlertVolume.UNKNOWN
    /**
     * Derived in onGetAlertFilePathReply; decides whether the greeting rows show and whether the
     * alarm chooser offers the greeting file as its second label.
     */
    private var hasIntruderGreeting = false
    /**
     * Assigned in onCreate; its id is used for the SD card feature checks and it is passed to
     * DeviceFactory in onCreateView.
     */
    private lateinit var icam: CameraRegistry.Camera
    private var intruderAlarmMode = IntruderAlarmState.UNKNOWN
    private var intruderGreetingType = IntruderGreetingType.UNKNOWN
    /**
     * Bit mask of greeting time slots laid out by GreetingTimeSlot; -1 is the value for which
     * onGetGreetingsSettingReply hides the greetings section.
     */
    private var greetingsTime = -1
    private var greetingFilePath = ""
    private var patioSupported = false
    /**
     * Each pending field holds the value of the last request of its kind and is copied into its
     * committed field by the matching SUCCESS reply; a second choice made before the reply arrives
     * overwrites the first.
     */
    private var pendingAlertFile = ""
    private var pendingGreetingFile = ""
    private var pendingGreetingsTime = -1
    private var greetingSupported = false

    companion object

    /**
     * Redraws the alarm-file and greeting-file rows from the committed fields; called after the
     * path reply, after successful path sets, after a failed selector set and in onResume. When
     * alertFileSupported is false it only hides the alarm-file row and leaves the greeting rows as
     * they were.
     */
    private fun updateFileViews() {
        if (alertFileSupported) {
            mLayoutIntruderAlertFile.visibility = View.VISIBLE
            if (hasIntruderGreeting) {
                mLayoutSettingIntruderGreeting.visibility = View.VISIBLE
                mLayoutSettingGreetinfFile.visibility = View.VISIBLE
                when (intruderGreetingType) {
                    IntruderGreetingType.INTRUDER -> mBtnIntruder.isChecked = true
                    IntruderGreetingType.GREETING -> mBtnGreeting.isChecked =
                        true
                    else -> Logger.e("Unknown mIntruderGreetingType value")
                }
                // Built-in greeting paths show the greeting title instead of a file name; for
                // example "/music/welcome.mp3" shows "welcome.mp3" and "/audio/hello.aac" shows
                // the title.
                if (greetingFilePath.isNotEmpty() && greetingFilePath != "/audio/hello.wav" && greetingFilePath != "/audio/hello.aac") {
                    mGreetingFileTxt.text =
                        (FilenameUtils.getBaseName(greetingFilePath) + "." + FilenameUtils.getExtension(greetingFilePath))
                } else {
                    mGreetingFileTxt.text = resources.getString(R.string.setting_alert_greeting_title)
                }
            } else {
                mLayoutSettingIntruderGreeting.visibility = View.GONE
                mLayoutSettingGreetinfFile.visibility = View.GONE
            }
            // built-in files under /audio/ lose their extension, files on the device keep it
            val filename: String = FilenameUtils.getBaseName(this.alertFilePath) +
                    if (this.alertFilePath.startsWith("/audio/") || this.alertFilePath.isEmpty()) {
                        ""
                    } else {
                        ("." + FilenameUtils.getExtension(this.alertFilePath))
                    }
            // An empty path is the built-in alarm that the chooser sends as "". Names containing
            // "alarm" also get the alarm title. For example, "/audio/alarm.wav" becomes
            // "alarm".
            if (filename.contains("alarm") || filename.isEmpty()) {
                mAlarmFileTxt.text = getString(R.string.setting_alert_intruder_alarm_title)
            } else if (filename.equals("hello")) {
                if (hasIntruderGreeting) {
                    mAlarmFileTxt.text =
                        (filename + "." + FilenameUtils.getExtension(this.alertFilePath))
                } else {
                    mAlarmFileTxt.text = (getString(R.string.setting_alert_greeting_title))
                }
            } else {
                // Any other name is shown as is; for example "/audio/birds.wav" shows "birds" and
                // "/music/siren.mp3" shows "siren.mp3".
                mAlarmFileTxt.text = filename
            }
        } else {
            mLayoutIntruderAlertFile.visibility = View.GONE
        }
    }

    /**
     * The listener is detached while isChecked is set, so showing the device state does not run
     * ToggleSwitchListener as if the user had flipped the switch.
     */
    private fun updateIntruderSwitch() {
        this.mSwitchIntruderAlarm.setOnCheckedChangeListener(null)
        this.mSwitchIntruderAlarm.isChecked = intruderAlarmMode == IntruderAlarmState.ON
        this.mSwitchIntruderAlarm.setOnCheckedChangeListener(ToggleSwitchListener)
    }

    /**
     * Any value other than LOW, MEDIUM or HIGH returns without touching the radios, so the
     * previous check stays.
     */
    private fun updateVolumeRadio() {
        when (alertVolume) {
            SettingType.AlertVolume.LOW -> mBtnAlertVolumeLow.isChecked =
                true
            SettingType.AlertVolume.MEDIUM -> mBtnAlertVolumeMedium.isChecked =
                true
            SettingType.AlertVolume.HIGH -> mBtnAlertVolumeHigh.isChecked =
                true
            else -> return
        }
    }

    private fun updateGreetingToggles() {
        // Greetings for each time slot
        var slotBits = greetingsTime
        // Each toggle reads one bit. For example, greetingsTime 5 (binary 0101) checks morning
        // (bit 0) and evening (bit 2) and clears afternoon and night.
        mTgbtnTimeMorning.isChecked = (slotBits shr GreetingTimeSlot.MORNING.bit) and 1 == 1
        mTgbtnTimeAfternoon.isChecked = (slotBits shr GreetingTimeSlot.AFTERNOON.bit) and 1 == 1
        mTgbtnTimeEvening.isChecked = (slotBits shr GreetingTimeSlot.EVENING.bit) and 1 == 1
        mTgbtnTimeNight.isChecked = (slotBits shr GreetingTimeSlot.NIGHT.bit) and 1 == 1
    }

    @OnClick(R.id.AlarmFileTxt)
    fun onClickAlarmFileTxt() {
        // Asks for the device's file list under "/music/"; the AlertFileListReply handler accepts
        // only replies carrying the same tag.
        EventBus.getInstance().post(OpenAlertFileChooserRequest("ALARM_GREETING_NAME", "/music/"))
    }

    @OnClick(R.id.radiobutton_alert_volume_high, R.id.radiobutton_alert_volume_low, R.id.radiobutton_alert_volume_medium)
    fun onClickAlertVolumeGroup(radioButton: RadioButton) {
        // The radio group has already moved to the clicked button, but alertVolume is not changed
        // here; onSetAlertVolumeReply commits the checked level or redraws the old one.
        EventBus.getInstance().post(
            SetAlertVolumeRequest(
                when (radioButton.id) {
                    R.id.radiobutton_alert_volume_high -> SettingType.AlertVolume.HIGH
                    R.id.radiobutton_alert_volume_low -> SettingType.AlertVolume.LOW
                    R.id.radiobutton_alert_volume_medium -> SettingType.AlertVolume.MEDIUM
                    else -> throw IllegalArgumentException("unknown speaker volume")
                }
            )
        )
    }

    @OnClick(R.id.GreetingFileTxt)
    fun onClickGreetingFileTxt() {
        // Greeting counterpart of the alarm file request; onGetMusicFileListReply accepts only
        // replies carrying the same tag.
        EventBus.getInstance().post(OpenGreetingFileRequest("ALARM_GREETING_NAME", "/music/"))
    }

    /**
     * Reads all four toggles after the click has already flipped one. For example, morning and
     * evening checked gives the string "0101", which parses in base 2 to 5. The value stays
     * pending until onSetGreetingsReply.
     */
    @OnClick(R.id.btn_greetings_morning, R.id.btn_greetings_afternoon, R.id.btn_greetings_evening, R.id.btn_greetings_night)
    fun onClickGreetingsGroup(view: View) {
        // Greetings for each time slot, night is the highest bit
        val bit0 = if (mTgbtnTimeMorning.isChecked) "1" else "0"
        val bit1 = if (mTgbtnTimeAfternoon.isChecked) "1" else "0"
        val bit2 = if (mTgbtnTimeEvening.isChecked) "1" else "0"
        val bit3 = if (mTgbtnTimeNight.isChecked) "1" else "0"
        pendingGreetingsTime = Integer.valueOf(bit3 + bit2 + bit1 + bit0, 2)
        EventBus.getInstance().post(SetGreetingsRequest(pendingGreetingsTime))
    }

    @OnClick(R.id.radiobutton_greeting, R.id.radiobutton_intruder)
    fun onClickIntruderGreetingGroup(radioButton: RadioButton) {
        var type = IntruderGreetingType.UNKNOWN
        when (radioButton.id) {
            R.id.radiobutton_greeting -> type = IntruderGreetingType.GREETING
            R.id.radiobutton_intruder -> type = IntruderGreetingType.INTRUDER
            else -> throw IllegalArgumentException("Unknown IntruderGreeting type")
        }
        // As with volume, the selector value is committed only in
        // onSetIntruderGreetingSettingReply, which reads it from the checked radio.
        EventBus.getInstance().post(SetIntruderGreetingRequest(type))
    }

    /**
     * A null list builds a fallback menu of AudioFile entries, each pairing a label with the
     * action run when it is picked. The order is birds (iBabi service only), the built-in alarm,
     * the greeting (only when greetings are supported and there is no selector), and then a "more"
     * entry when the camera has an external SD card. A non-null list goes to showAlertFileList.
     */
    @Subscribe
    fun onGetAlertFileListReply(r: AlertFileListReply) {
        val fragmentTag = r.tag
        if (fragmentTag != "ALARM_GREETING_NAME") {
            return
        }
        if (r.alertList == null) {
            // No file list: offer the built-in sounds
            val audioFiles = ArrayList<AudioFile>()
            if (ServiceGrant().isIBabiService) {
                // add birds.wav as first option
                val birdsPath = "/audio/birds.wav"
                audioFiles.add(
                    AudioFile(File(birdsPath).name) {
                        pendingAlertFile = birdsPath
                        sendFilePath(pendingAlertFile)
                    }
                )
            }
            audioFiles.add(
                AudioFile(getString(R.string.setting_alert_intruder_alarm_title)) {
                    // The empty path selects the built-in alarm, the same value
                    // showAlarmFileChooser sends for index 0.
                    pendingAlertFile = ""
                    sendFilePath(pendingAlertFile)
                }
            )
            if (greetingSupported && !hasIntruderGreeting) {
                audioFiles.add(
                    AudioFile(getString(R.string.setting_alert_greeting_title)) {
                        // Offered under the same condition that makes index 1 the greeting label
                        // in showAlarmFileChooser.
                        pendingAlertFile = "/audio/hello.wav"
                        sendFilePath(pendingAlertFile)
                    }
                )
            }
            val supportedFeature = DeviceFeature.EXTERNAL_SDCARD
            if (DeviceFactory.isFeatureAvailable(supportedFeature, icam.id)) {
                audioFiles.add(
                    AudioFile(getString(R.string.alert_sound_more)) {
                        // This entry only shows a hint; no request is sent and pendingAlertFile is
                        // unchanged.
                        ShowSdCardHint.show(activity, R.string.alert_hint_import)
                    }
                )
            }
            showAlertSoundOptions(audioFiles)
            return
        }
        Logger.d("r.alertList: " + r.alertList.toString())
        showAlertFileList(r)
    }

    /**
     * The only source of the support flags and of both file paths; all five fields are
     * overwritten, and the views are then redrawn through updateFileViews.
     */
    @Subscribe
    fun onGetAlertFilePathReply(alertFileResponse: AlertFilePathReply) {
        Logger.d("r.isAlertFileSupported: " + alertFileResponse.isAlertFileSupported)
        Logger.d("r.isGreetingSupported: " + alertFileResponse.isGreetingSupported)
        Logger.d("r.alertFilePath: " + alertFileResponse.alertFilePath)
        Logger.d("r.intruderGreetingType" + alertFileResponse.intruderGreetingType)
        Logger.d("r.greetingFilePath:" + alertFileResponse.greetingFilePath)
        alertFileSupported = alertFileResponse.isAlertFileSupported
        alertFilePath = alertFileResponse.alertFilePath
        greetingSupported = alertFileResponse.isGreetingSupported
        intruderGreetingType = alertFileResponse.intruderGreetingType
        greetingFilePath = alertFileResponse.greetingFilePath
        // The intruder/greeting selector exists only when the device reports a known type.
        hasIntruderGreeting = intruderGreetingType != IntruderGreetingType.UNKNOWN
        if (greetingSupported) {
            // Builds the section label from two resources, removing " setting" from the first. For
            // example, resource values "X setting" and "Y" give "X/Y". Both texts are changed only
            // when greetings are supported; otherwise they keep their layout values.
            mIntruderAlertTxt.text = getString(R.string.setting_alert_type_intruder).replace(
                " setting",
                ""
            ) + "/" + getString(R.string.setting_alert_greeting_title)
            if (hasIntruderGreeting) {
                mAlarmAudioTxt.text = getString(R.string.setting_alert_intruder_alarm_audio)
            } else {
                mAlarmAudioTxt.text = getString(R.string.string_text_audio)
            }
        }
        updateFileViews()
    }

    @Subscribe
    fun onGetAlertReply(r: AlertReply) {
        // The reply's mode goes through updateIntruderSwitch, so the switch listener does not
        // fire.
        intruderAlarmMode = r.intruderAlarm
        updateIntruderSwitch()
    }

    @Subscribe
    fun onGetAlertVolumeSettingReply(r: AlertVolumeSettingReply) {
        Logger.d("r.alertVolume: " + r.alertVolume)
        // The reply carries an Int. Any value other than UNKNOWN.value shows the section and is
        // mapped with fromInt; UNKNOWN.value is taken to mean the device has no volume setting,
        // and the section is hidden.
        val volumeLevel = r.alertVolume
        if (volumeLevel != SettingType.AlertVolume.UNKNOWN.value) {
            mlayoutSettingAlertVolume.visibility = View.VISIBLE
            alertVolume = SettingType.AlertVolume.fromInt(volumeLevel)
            updateVolumeRadio()
            return
        }
        Logger.w("This Device Not Support Alert Volume")
        mlayoutSettingAlertVolume.visibility = View.GONE
    }

    @Subscribe
    fun onGetGreetingsSettingReply(r: GreetingsSettingReply) {
        Logger.d("r.greetingsTime: " + r.greetingsTime)
        // Stored before the checks, so greetingsTime is kept even when the section ends up hidden.
        // The V37 check wins over the -1 check.
        greetingsTime = r.greetingsTime
        DeviceFactory.createDevice(CameraRegistry.getInstance().currentCamera)
        // hide on V37
        if (ServiceGrant().isV37) {
            mLayoutSettingGreetings.visibility = View.GONE
        } else if (greetingsTime != -1) {
            updateGreetingToggles()
            mLayoutSettingGreetings.visibility = View.VISIBLE
        } else {
            Logger.w("This Device Not Support Greetings")
            mLayoutSettingGreetings.visibility = View.GONE
        }
    }

    /**
     * Greeting counterpart of onGetAlertFileListReply. Its fallback menu has no built-in alarm
     * entry, and a pick posts SetGreetingFilePathRequest directly instead of going through
     * sendFilePath.
     */
    @Subscribe
    fun onGetMusicFileListReply(r: MusicFileListReply) {
        val fragmentTag = r.tag
        if (fragmentTag != "ALARM_GREETING_NAME") return
        Logger.e("r.status:" + r.status)
        if (r.musicFileList == null) {
            // No file list: offer the built-in sounds
            val audioFiles = ArrayList<AudioFile>()
            if (ServiceGrant().isIBabiService) {
                val birdsPath = "/audio/birds.wav"
                audioFiles.add(
                    AudioFile(File(birdsPath).name) {
                        pendingGreetingFile = birdsPath
                        EventBus.getInstance().post(SetGreetingFilePathRequest(pendingGreetingFile))
                    }
                )
            }
            audioFiles.add(
                AudioFile(getString(R.string.setting_alert_greeting_title)) {
                    pendingGreetingFile = "/audio/hello.wav"
                    EventBus.getInstance().post(SetGreetingFilePathRequest(pendingGreetingFile))
                }
            )
            val supportedFeature = DeviceFeature.EXTERNAL_SDCARD
            if (DeviceFactory.isFeatureAvailable(supportedFeature, icam.id)) {
                audioFiles.add(
                    AudioFile(getString(R.string.alert_sound_more)) {
                        ShowSdCardHint.show(activity, R.string.greetings_hint_import)
                    }
                )
            }
            showGreetingSoundOptions(audioFiles)
            return
        }
        Logger.d("r.musicFileList: " + r.musicFileList)
        showMusicFileList(r)
    }

    @Subscribe
    fun onGetPatioSupportedReply(r: PatioSupportedReply) {
        Logger.d("r.isPatioSupported:" + r.isPatioSupported)
        // When patio is supported, the whole intruder alert layout is hidden; onCreateView repeats
        // this check so the layout stays hidden when the view is rebuilt after the flag is set.
        patioSupported = r.isPatioSupported
        if (patioSupported) {
            mLayoutIntruderAlert.visibility = View.GONE
        }
    }

    @Subscribe
    fun onSetAlertFilePathReply(r: SetAlertFilePathReply) {
        Logger.d("Result: " + r.result)
        // Every caller of sendFilePath sets pendingAlertFile first, so on SUCCESS it holds the
        // path that was sent. On failure, both the path and the row stay as they were.
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            alertFilePath = pendingAlertFile
            updateFileViews()
        }
    }

    @Subscribe
    fun onSetAlertModeReply(r: SetAlertModeReply) {
        // The switch already shows the user's choice, so on SUCCESS the committed mode is read
        // back from it.
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            intruderAlarmMode =
                if (mSwitchIntruderAlarm.isChecked) IntruderAlarmState.ON else IntruderAlarmState.OFF
        }
    }

    @Subscribe
    fun onSetAlertVolumeReply(r: SetAlertVolumeReply) {
        Logger.d("Result: " + r.result)
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            // On SUCCESS the checked radio gives the new level; if no button is checked,
            // alertVolume is unchanged. On failure the radios are redrawn from alertVolume, which
            // undoes the click.
            when (mAlertVolumeGroup.checkedRadioButtonId) {
                R.id.radiobutton_alert_volume_high -> alertVolume =
                    SettingType.AlertVolume.HIGH
                R.id.radiobutton_alert_volume_low -> alertVolume =
                    SettingType.AlertVolume.LOW
                R.id.radiobutton_alert_volume_medium -> alertVolume =
                    SettingType.AlertVolume.MEDIUM
            }
        } else {
            updateVolumeRadio()
        }
    }

    @Subscribe
    fun onSetGreetingFilePathReply(r: GreetingFilePathReply) {
        Logger.d("Result: " + r.result)
        // Commits pendingGreetingFile, which every greeting pick sets just before posting its
        // request.
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            greetingFilePath = pendingGreetingFile
            updateFileViews()
        }
    }

    @Subscribe
    fun onSetGreetingsReply(r: GreetingsSetReply) {
        Logger.d("Greetings Result: " + r.result)
        // On SUCCESS the pending mask becomes the committed one. On failure the toggles are
        // redrawn from greetingsTime, which undoes the user's flip.
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            greetingsTime = pendingGreetingsTime
            return
        }
        updateGreetingToggles()
    }

    @Subscribe
    fun onSetIntruderGreetingSettingReply(r: IntruderGreetingSettingReply) {
        Logger.d("Result: " + r.result)
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            // On failure, updateFileViews re-checks the radio from intruderGreetingType, which
            // undoes the user's choice.
            when (mIntruderGreetingGroup.checkedRadioButtonId) {
                R.id.radiobutton_greeting -> intruderGreetingType =
                    IntruderGreetingType.GREETING
                R.id.radiobutton_intruder -> intruderGreetingType =
                    IntruderGreetingType.INTRUDER
            }
        } else {
            updateFileViews()
        }
    }

    /**
     * Greeting file dialog. Index 0 is the greeting title label and is shown without an extension;
     * other entries show base name plus extension, so "/music/welcome.mp3" appears as
     * "welcome.mp3".
     */
    private fun showFileChooser(files: List<String>) {

        val itemsArray = arrayOfNulls<CharSequence>(files.size)
        val size = files.size
        for (i in 0 until size) {
            itemsArray[i] = FilenameUtils.getBaseName(files[i]) + (if (i == 0) "" else "." + FilenameUtils.getExtension(files[i]))
        }

        BitmapLoader.showChoiceDialog(
            activity, R.string.alert_sound_choose_1,
            itemsArray
        ) { _, which ->
            // The title label stands for the built-in greeting file.
            pendingGreetingFile = if (which == 0) "/audio/hello.wav" else files[which]
            EventBus.getInstance().post(SetGreetingFilePathRequest(pendingGreetingFile))
        }
    }

    /**
     * The dialog items come from the same list the click indexes, so position which always runs
     * the action of the label shown there.
     */
    private fun showAlertSoundOptions(audioFiles: List<AudioFile>) {
        BitmapLoader.showChoiceDialog(
            activity, R.string.alert_sound_choose_1,
            audioFiles.map { it.name }.toTypedArray<CharSequence>()
        ) { _, which -> audioFiles[which].action() }
    }

    private fun showGreetingSoundOptions(audioFiles: List<AudioFile>) {
        BitmapLoader.showChoiceDialog(
            activity, R.string.alert_sound_choose_1,
            audioFiles.map { it.name }.toTypedArray<CharSequence>()
        ) { _, which -> audioFiles[which].action() }
    }

    /**
     * Alarm file dialog. Index 0 is always the built-in alarm label, and index 1 is the greeting
     * label only when greetings are supported and there is no selector, the same condition
     * showAlertFileList uses when it fills the list. Label entries are shown without an extension,
     * and when there is no selector they are bolded with Html.fromHtml.
     */
    private fun showAlarmFileChooser(files: List<String>) {

        val itemsArray = arrayOfNulls<CharSequence>(files.size)
        val size = files.size
        for (i in 0 until size) {
            // && binds tighter than ||, so this reads "i == 0, or (i == 1 and the greeting label
            // is present)". For example, with the greeting label present and list [alarm label,
            // greeting label, "a.mp3"], the items read alarm label, greeting label, "a.mp3", and
            // picking 2 sends "a.mp3".
            itemsArray[i] = FilenameUtils.getBaseName(files[i]) + if (i == 0 || i == 1 && greetingSupported && !hasIntruderGreeting) "" else "." + FilenameUtils.getExtension(
                files[i]
            )
        }

        if (!hasIntruderGreeting) {
            itemsArray[0] = Html.fromHtml("<b>" + itemsArray[0] + "</b>")
        }
        if (greetingSupported && !hasIntruderGreeting) {
            itemsArray[1] = Html.fromHtml("<b>" + itemsArray[1] + "</b>")
        }

        BitmapLoader.showChoiceDialog(
            activity,
            R.string.alert_sound_choose_1,
            itemsArray
        ) { _, which ->
            // The label entries stand for the built-in alarm ("") and greeting file.
            pendingAlertFile = if (which == 0) "" else if (which == 1 && greetingSupported && !hasIntruderGreeting) "/audio/hello.wav" else files[which]
            sendFilePath(pendingAlertFile)
        }
    }

    /**
     * Bit positions read by updateGreetingToggles. onClickGreetingsGroup builds the same layout
     * through string order, not through these values, so the two must change together.
     */
    private enum class GreetingTimeSlot(val bit: Int) {
        MORNING(0), AFTERNOON(1), EVENING(2), NIGHT(3)
    }

    /**
     * Only the intruder switch is disabled, and its parent is dimmed to 0.4 alpha; the other
     * controls stay active.
     */
    override fun disableControls() {
        mSwitchIntruderAlarm.isEnabled = false
        (mSwitchIntruderAlarm.parent as View).alpha = 0.4f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.fragment_voice_alarm,
                container,
                false
            )
        // Views must be bound before any field below is touched. The intruder alert layout's
        // visibility is then set from the INTRUDER_ALERT feature of the camera taken in onCreate.
        ButterKnife.inject(this, view)
        DeviceFactory.applyFeatureVisibility(
            DeviceFeature.INTRUDER_ALERT,
            R.id.layoutSettingIntruderAlert, activity, view, DeviceFactory.createDevice(
                icam
            )
        )
        // These fields hold values from earlier replies when the view is rebuilt, so the cached
        // patio and file-support state is applied again here.
        if (patioSupported) {
            mLayoutIntruderAlert.visibility = View.GONE
        }
        if (alertFileSupported) {
            mLayoutIntruderAlertFile.visibility = View.VISIBLE
        } else {
            mLayoutIntruderAlertFile.visibility = View.GONE
        }
        return view
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must run before onCreateView and before any reply handler, since both read icam.
        icam = CameraRegistry.getInstance().currentCamera
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, once the view is torn down, to unbind the injected
        // views.
        ButterKnife.reset(this)
    }

    override fun onPause() {
        super.onPause()
        // Replies that arrive while paused are not delivered to this fragment, because it is off
        // the bus from here until onResume.
        EventBus.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Registers first, then redraws every section from the cached fields before fresh replies
        // arrive.
        EventBus.getInstance().register(this)
        updateVolumeRadio()
        updateGreetingToggles()
        updateFileViews()
    }

    /**
     * Index 0 is the greeting title so that it lines up with showFileChooser's label rule. Only
     * entries with "type" 1 are kept, and optInt gives 0 when the key is missing, so such entries
     * are dropped.
     */
    private fun showMusicFileList(r: MusicFileListReply) {
        val fragmentTag = r.tag
        if ("ALARM_GREETING_NAME" != fragmentTag) return
        val response = r.musicFileList
        val filenames = ArrayList<String>()
        filenames.add(getString(R.string.setting_alert_greeting_title))
        val len = response.length()
        for (i in 0 until len) {
            val jsonObject = response.optJSONObject(i)
            val type = jsonObject.optInt("type")
            val name = jsonObject.optString("name")
            if (type == 1) {
                filenames.add(name)
            }
        }
        showFileChooser(filenames)
    }

    private fun sendFilePath(path: String) {
        // The alarm chooser's path is the alert file, with or without the intruder/greeting
        // selector; its reply commits pendingAlertFile.
        EventBus.getInstance().post(SetAlertFilePathRequest(path))
    }

    /**
     * Builds the list in the order showAlarmFileChooser indexes: the alarm label, then the
     * greeting label under the same condition, then device files whose "type" is 1.
     */
    private fun showAlertFileList(r: AlertFileListReply) {
        val response = r.alertList
        val filenames = ArrayList<String>()
        filenames.add(getString(R.string.setting_alert_intruder_alarm_title))
        if (greetingSupported && !hasIntruderGreeting) {
            filenames.add(getString(R.string.setting_alert_greeting_title))
        }
        val len = response.length()
        for (i in 0 until len) {
            val jsonObject = response.optJSONObject(i)
            val type = jsonObject.optInt("type")
            val name = jsonObject.optString("name")
            if (type == 1) {
                filenames.add(name)
            }
        }
        showAlarmFileChooser(filenames)
    }
}
