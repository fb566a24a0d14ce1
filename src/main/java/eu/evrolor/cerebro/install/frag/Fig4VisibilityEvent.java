/*
 * Another VisibilityEvent subtype; its type alone tells subscribers which event.
 */
package eu.evrolor.cerebro.install.frag;

public class Fig4VisibilityEvent extends VisibilityEvent {
	public Fig4VisibilityEvent(int visibility) {
		super(visibility);
	}
}
