package eu.evrolor.cerebro.install.frag;

/** Wizard step event; the activity keeps the state it needs. */
public class GoSetupDeviceEvent {
}
