package com.evrolor.icam.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Hashes, hex and small string helpers used for keys sent to the vendor services and cameras.
 */
public final class DeviceUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private DeviceUtils() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of the text. */
    public static String md5Hex(String text) {
        return digestHex("MD5", text);
    }

    /** Lower-case hex SHA-256 of the UTF-8 bytes of the text. */
    public static String sha256Hex(String text) {
        return digestHex("SHA-256", text);
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    public static String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    public static String randomAlphanumeric(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    /** The byte order mark that starts a UTF-8 text. */
    public static String utf8Bom() {
        return "\uFEFF";
    }

    /**
     * The firmware version without its revision suffix, e.g. "v1.2.3-r45" or "v1.2.3.rev45"
     * gives "v1.2.3".
     */
    public static String stripRevisionSuffix(String version) {
        if (version == null) {
            return null;
        }
        return version.trim().replaceFirst("[-_. ]?[rR](ev)?\\d+$", "");
    }

    private static String digestHex(String algorithm, String text) {
        if (text == null) {
            return "";
        }
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
