/*
 * Another VisibilityEvent subtype; its type alone tells subscribers which event.
 */
package eu.evrolor.cerebro.install.frag;

public class GuideResetEvent extends VisibilityEvent {
	public GuideResetEvent(int visibility) {
		super(visibility);
	}
}
