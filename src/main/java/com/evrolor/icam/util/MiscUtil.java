package com.evrolor.icam.util;

import java.util.Locale;

/**
 * Formatting of values the cameras report.
 */
public final class MiscUtil {
    private MiscUtil() {
    }

    /**
     * A MAC address in the form "AA:BB:CC:DD:EE:FF", from twelve hex digits with or without
     * separators. Anything else is rejected.
     */
    public static String getFormalMacAddress(String mac) {
        String digits = mac.replaceAll("[:\\-. ]", "").toUpperCase(Locale.ROOT);
        if (!digits.matches("[0-9A-F]{12}")) {
            throw new IllegalArgumentException("Not a MAC address: " + mac);
        }
        StringBuilder sb = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(digits, i, i + 2);
        }
        return sb.toString();
    }
}
