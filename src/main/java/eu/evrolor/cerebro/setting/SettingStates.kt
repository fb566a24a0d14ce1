package eu.evrolor.cerebro.setting

// The small state enums the settings screens keep for a camera's settings. UNKNOWN is the state
// until a reply from the camera gives the real one.

enum class OnOffState { ON, OFF, UNKNOWN }

enum class SwitchState { ON, OFF, UNKNOWN }

enum class FrontPirState { ON, OFF, UNKNOWN }

enum class BackPirState { ON, OFF, UNKNOWN }

enum class AudioSensorState { ON, OFF, UNKNOWN }

enum class ZoneEnhanceState { ON, OFF, UNKNOWN }

enum class IntruderAlarmState { ON, OFF, UNKNOWN }

enum class MicState { ON, OFF, UNKNOWN }

enum class TwoWayAudioState { ON, OFF, UNKNOWN }

enum class PrivacyPushState { ON, OFF, UNKNOWN }

enum class LiveStreamPushState { ON, OFF, UNKNOWN }

enum class DeviceOnOfflinePushState { ON, OFF, UNKNOWN }

enum class AutoTrackingState { ON, OFF }

enum class GoogleServiceState { ON, OFF }

enum class AudioSensitivity { MAX, MEDIUM, LOW, UNKNOWN }

enum class SpeakerVolume { MUTE, LOW, MEDIUM, HIGH, UNKNOWN }

enum class LightMode { OFF, AUTO, EVENT, UNKNOWN }

enum class LightStrength { NORMAL, STRONG, UNKNOWN }

enum class IntruderGreetingType { INTRUDER, GREETING, UNKNOWN }

/** How an alert is delivered: text only, text with a snapshot, or a video clip. */
enum class AlertFormat { TEXT, TEXTSHOT, VIDEO, UNKNOWN }

enum class RecordingMode { CONTINUOUS }

/** The camera's cloud account type, as the cloud status reports it. */
enum class CameraType { FREE, PAYMENT, MULTI, READONLY, DISABLE }

/** How many days the cloud keeps a camera's recordings under its plan. */
enum class CloudPlanKeepDays(val days: Int) {
    _0Day(0), _1Day(1), _7Days(7), _30Days(30), _90Days(90), _180Days(180), _365Days(365), _999Days(999)
}

class SettingType {
    /** The alarm volume; value is the level the camera reports, -1 while unknown. */
    enum class AlertVolume(val value: Int) {
        LOW(0), MEDIUM(1), HIGH(2), UNKNOWN(-1);

        companion object {
            @JvmStatic
            fun fromInt(value: Int): AlertVolume = values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
