/*
 * Holds connectivity checks, creation of a broadcast UDP socket and a JSON POST that runs on its
 * own thread. sendPost does the HTTP exchange on a new thread, then moves back to the activity's
 * UI thread to hide the progress dialog and call either onSuccess with the parsed reply or
 * onFailure with a status code. Calls share no state apart from the fixed timeout.
 */
package com.evrolor.icam.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Connectivity checks, the discovery socket and the JSON POST to the vendor web services.
 */
public final class NetworkUtil {
    /**
     * Used both for connecting and for each wait on the reply, so each phase can take up to 15
     * seconds before the POST fails.
     */
    static final int TIMEOUT_MS = 15000;

    private NetworkUtil() {
    }

    /** Reply of {@link #sendPost}, delivered on the UI thread. */
    public interface PostCallback {
        void onSuccess(JSONObject response);

        /** The HTTP status, or -1 when no valid JSON reply came. */
        void onFailure(int statusCode);
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // getActiveNetworkInfo can be null when no network is up, and that reads as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network's type is checked, not whether any Wi-Fi network exists.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A UDP socket that may send to broadcast addresses. */
    public static DatagramSocket createSocket() throws SocketException {
        // Bound to a free port on any local address.
        DatagramSocket socket = new DatagramSocket();
        socket.setBroadcast(true);
        return socket;
    }

    /**
     * POSTs the JSON body to the url on a background thread and hands the JSON reply to the
     * callback on the activity's UI thread. With showProgress a progress dialog covers the wait.
     */
    public static void sendPost(final boolean showProgress, final Activity activity, final String url,
                                final JSONObject body, final PostCallback callback) {
        if (showProgress) {
            // Shown on the caller's thread before the worker starts, and hidden later in the
            // UI-thread step.
            BitmapLoader.showProgress(activity);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the request fails before any status line is read.
                int status = -1;
                JSONObject response = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode completes the request and waits for the status line.
                    status = conn.getResponseCode();
                    // Only 200 has its body parsed; any other code, including other 2xx codes such
                    // as 201, ends in onFailure with that code.
                    if (status == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = conn.getInputStream()) {
                            response = new JSONObject(read(in));
                        }
                    }
                    conn.disconnect();
                } catch (IOException | JSONException e) {
                    // A body that is not a JSON object after a 200 leaves response null with
                    // status 200, which the UI step reports as -1.
                    Logger.warn("sendPost", e);
                }
                final int code = status;
                final JSONObject reply = response;
                // The progress dialog and the callback are both handled on the UI thread, so the
                // callback may touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showProgress) {
                            BitmapLoader.hideProgress(activity);
                        }
                        if (reply != null) {
                            callback.onSuccess(reply);
                        } else {
                            // Examples: a 404 reaches onFailure as 404, a refused connection as
                            // -1, and a 200 with an unreadable body as -1.
                            callback.onFailure(code == HttpURLConnection.HTTP_OK ? -1 : code);
                        }
                    }
                });
            }
        }).start();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // Reads 4 KB at a time until read reports the end of the stream.
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        // The whole body is decoded as UTF-8 in one go, so a multi-byte character split between
        // two chunks stays intact.
        return buf.toString("UTF-8");
    }
}
