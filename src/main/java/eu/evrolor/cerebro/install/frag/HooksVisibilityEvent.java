/*
 * VisibilityEvent subtype; only its class sets it apart from others.
 */
package eu.evrolor.cerebro.install.frag;

public class HooksVisibilityEvent extends VisibilityEvent {
	public HooksVisibilityEvent(int visibility) {
		super(visibility);
	}
}
