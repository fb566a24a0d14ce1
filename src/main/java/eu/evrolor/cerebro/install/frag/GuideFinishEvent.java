/*
 * A VisibilityEvent subtype carrying one view visibility value.
 */
package eu.evrolor.cerebro.install.frag;

public class GuideFinishEvent extends VisibilityEvent {
	public GuideFinishEvent(int visibility) {
		super(visibility);
	}
}
