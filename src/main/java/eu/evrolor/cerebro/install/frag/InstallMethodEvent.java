/*
 * Carries the install method tapped on the method list.
 */
package eu.evrolor.cerebro.install.frag;

public class InstallMethodEvent {
	public enum Method { STANDARD, WPS, QRCODE, APMODE }

	public final Method method;

	public InstallMethodEvent(Method method) {
		this.method = method;
	}
}
