/*
 * Posts a JSON body to a queue session's address on a new thread. An exact 200 reply leads to true
 * on the main thread, while any other status or exception ends the thread with no callback.
 */
package com.cloud.alert.storage.s3;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one message to the face-learning queue in the background; the callback runs only when
 * the queue took it.
 */
public class SendMessageTask {
    private final QueueSession session;
    private final JSONObject body;
    private final ResultCallback<Boolean> callback;

    public SendMessageTask(QueueSession session, JSONObject body, ResultCallback<Boolean> callback) {
        this.session = session;
        this.body = body;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For sessions from QueueSessionProvider this is the endpoint plus "/queue".
                    HttpURLConnection conn = (HttpURLConnection) new URL(session.queueUrl).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    // The header carries only the access key id of the client's current
                    // credentials.
                    conn.setRequestProperty("Authorization", session.client.getCredentials().getAWSAccessKeyId());
                    // The body is written as UTF-8, and the stream is closed before the reply is
                    // read.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // Reading the code sends the request and waits; a 201 or 204 counts as not
                    // taken.
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    if (code != 200) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(true);
                    }
                });
            }
        }).start();
    }
}
