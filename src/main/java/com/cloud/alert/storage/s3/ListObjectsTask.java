package com.cloud.alert.storage.s3;

import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.List;

/**
 * Lists the camera's alert objects in the background; the callback gets every page, or null on
 * error. A refresh renews the token first, since it may come long after the registration.
 */
public class ListObjectsTask {
    private final StorageClient client;
    private final boolean refresh;
    private final ResultCallback<List<S3ObjectSummary>> callback;

    public ListObjectsTask(StorageClient client, boolean refresh, ResultCallback<List<S3ObjectSummary>> callback) {
        this.client = client;
        this.refresh = refresh;
        this.callback = callback;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<S3ObjectSummary> result;
                try {
                    if (refresh) {
                        client.fetchToken();
                    }
                    result = client.listObjects();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                final List<S3ObjectSummary> summaries = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(summaries);
                    }
                });
            }
        }).start();
    }
}
