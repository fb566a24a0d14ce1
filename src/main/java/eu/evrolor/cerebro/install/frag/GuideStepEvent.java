/*
 * Posted on each page resume with the Next button's visibility.
 */
package eu.evrolor.cerebro.install.frag;

public class GuideStepEvent extends VisibilityEvent {
	public GuideStepEvent(int visibility) {
		super(visibility);
	}
}
