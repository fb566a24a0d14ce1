package eu.evrolor.cerebro.install.frag;

/**
 * AP mode: the home Wi-Fi for the camera whose network the user picked. A failed setup pops back
 * to this page by its own name.
 */
public class InputDeviceApWifiSsidPwdFrag extends InputWifiPwdFrag {
}
