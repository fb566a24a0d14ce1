/*
 * Sends every message to android.util.Log under one tag, with two or more method names for each
 * level (log and info, debug and d, error and e, warn and w). The varargs forms build their text
 * through text(), and the single-string forms log the message as it is.
 */
package com.evrolor.icam.util;

import android.util.Log;

/**
 * The app's one logger. A message with arguments is a format string when it holds a '%';
 * otherwise the first string is a tag and the arguments follow it.
 */
public final class Logger {
    static final String TAG = "ICam";

    private Logger() {
    }

    public static void log(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String fmt, Object... args) {
        Log.d(TAG, text(fmt, args));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String fmtOrTag, Object... args) {
        Log.e(TAG, text(fmtOrTag, args));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String fmtOrTag, Object... args) {
        Log.w(TAG, text(fmtOrTag, args));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String fmt, Object... args) {
        Log.w(TAG, text(fmt, args));
    }

    static String text(String fmt, Object... args) {
        // Without arguments the text is logged as given, and a null fmt becomes "null".
        if (fmt == null || args == null || args.length == 0) {
            return String.valueOf(fmt);
        }
        if (fmt.indexOf('%') >= 0) {
            // A '%' that does not start a valid conversion makes String.format throw, for example
            // "100%" with one argument.
            return String.format(fmt, args);
        }
        StringBuilder sb = new StringBuilder(fmt);
        for (Object arg : args) {
            // Example: text("sendPost", e) gives "sendPost: " followed by the exception's
            // toString().
            sb.append(": ").append(arg);
        }
        return sb.toString();
    }
}
