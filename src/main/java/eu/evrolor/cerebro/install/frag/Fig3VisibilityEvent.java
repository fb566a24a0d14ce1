/*
 * A distinct VisibilityEvent subtype holding a single visibility value.
 */
package eu.evrolor.cerebro.install.frag;

public class Fig3VisibilityEvent extends VisibilityEvent {
	public Fig3VisibilityEvent(int visibility) {
		super(visibility);
	}
}
