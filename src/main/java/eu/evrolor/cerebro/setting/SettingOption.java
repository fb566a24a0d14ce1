package eu.evrolor.cerebro.setting;

/**
 * The highest video level a camera streams; _AUTO lets the camera choose.
 */
public enum SettingOption {
    _LOW,
    _MEDIUM,
    _HIGH,
    _AUTO
}
