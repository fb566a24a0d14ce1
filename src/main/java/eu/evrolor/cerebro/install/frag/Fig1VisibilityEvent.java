/*
 * A VisibilityEvent subtype carrying one view visibility value.
 */
package eu.evrolor.cerebro.install.frag;

public class Fig1VisibilityEvent extends VisibilityEvent {
	public Fig1VisibilityEvent(int visibility) {
		super(visibility);
	}
}
