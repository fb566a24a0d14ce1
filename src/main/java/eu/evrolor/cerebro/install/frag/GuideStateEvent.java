/*
 * Posted on each page resume with the Back button's visibility.
 */
package eu.evrolor.cerebro.install.frag;

public class GuideStateEvent extends VisibilityEvent {
	public GuideStateEvent(int visibility) {
		super(visibility);
	}
}
