/*
 * A distinct VisibilityEvent subtype holding a single visibility value.
 */
package eu.evrolor.cerebro.install.frag;

public class GuideProgressEvent extends VisibilityEvent {
	public GuideProgressEvent(int visibility) {
		super(visibility);
	}
}
