package eu.evrolor.cerebro.install.frag;

/** Asks for a wizard control to be shown or hidden (View.VISIBLE, INVISIBLE or GONE). */
public abstract class VisibilityEvent {
	public final int visibility;

	protected VisibilityEvent(int visibility) {
		this.visibility = visibility;
	}
}
