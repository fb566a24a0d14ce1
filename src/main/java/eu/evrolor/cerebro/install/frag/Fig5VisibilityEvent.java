/*
 * VisibilityEvent subtype; only its class sets it apart from the others.
 */
package eu.evrolor.cerebro.install.frag;

public class Fig5VisibilityEvent extends VisibilityEvent {
	public Fig5VisibilityEvent(int visibility) {
		super(visibility);
	}
}
