/*
 * Starts a new thread on each execute(). The thread opens the object, reads all of it as UTF-8
 * text and closes the stream, then hands the text, or null after any exception, to the callback on
 * the main thread.
 */
package com.cloud.alert.storage.s3;

import android.os.Handler;
import android.os.Looper;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;

/**
 * Reads one text object (an alert's detection info) in the background; the callback gets its
 * body, or null on error.
 */
public class GetObjectUrlTask {
    private final String bucket;
    private final String key;
    private final StorageClient client;
    private final ResultCallback<String> callback;

    public GetObjectUrlTask(String bucket, String key, StorageClient client, ResultCallback<String> callback) {
        this.bucket = bucket;
        this.key = key;
        this.client = client;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try (InputStream in = client.openObject(bucket, key)) {
                    // An empty object yields "", not null, so the callback can tell an empty body
                    // from a failed read.
                    body = IOUtils.toString(in, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    body = null;
                }
                final String result = body;
                // The Handler bound to the main looper makes the callback run on the main thread,
                // although this code runs on the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }
}
