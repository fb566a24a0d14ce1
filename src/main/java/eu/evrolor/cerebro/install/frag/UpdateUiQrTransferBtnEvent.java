/*
 * A distinct VisibilityEvent type holding only the given visibility value.
 */
package eu.evrolor.cerebro.install.frag;

public class UpdateUiQrTransferBtnEvent extends VisibilityEvent {
	public UpdateUiQrTransferBtnEvent(int visibility) {
		super(visibility);
	}
}
