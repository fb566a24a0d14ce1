package eu.securecam.stub;

/**
 * Stands in for Google Sign-In with the Drive scope (not rebuilt here): the account the phone is
 * signed in with and the one-time server auth code Google gave for it, both null while no one is
 * signed in. The start and the tests set them, as a sign-in would have done.
 */
public class GoogleSignInStandIn {
    public static String account;
    public static String serverAuthCode;
}
