/*
 * A separate VisibilityEvent subtype, so subscribers can tell it apart.
 */
package eu.evrolor.cerebro.install.frag;

public class Fig2VisibilityEvent extends VisibilityEvent {
	public Fig2VisibilityEvent(int visibility) {
		super(visibility);
	}
}
