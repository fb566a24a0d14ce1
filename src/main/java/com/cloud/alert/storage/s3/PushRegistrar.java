/*
 * Keeps one shared map from camera id to storage client, guarded by the registrar's own lock.
 * register builds a client on a new thread, stores it on success and then posts the outcome to the
 * listener on the main thread; the other methods read or drop entries.
 */
package com.cloud.alert.storage.s3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one storage client per camera, made from the camera's storage token.
 */
public class PushRegistrar {

    public interface Listener {
        void onRegistered(StorageClient client);

        void onRegistrationFailed();
    }

    private static final PushRegistrar instance = new PushRegistrar();
    /**
     * A plain HashMap, so every read and write is made under the registrar's lock.
     */
    private final Map<String, StorageClient> clients = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PushRegistrar getInstance() {
        return instance;
    }

    public synchronized boolean isRegistered(String deviceId) {
        return clients.containsKey(deviceId);
    }

    public synchronized StorageClient getStorageClient(String deviceId) {
        return clients.get(deviceId);
    }

    public synchronized void unregister(String deviceId) {
        clients.remove(deviceId);
    }

    /** Gets the camera's token in the background and reports on the main thread. */
    public void register(Context context, final String deviceId, final Listener listener) {
        // The image loader is set up with the application context before any client exists; later
        // calls leave it as it is.
        S3ImageDownloader.init(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                StorageClient client;
                try {
                    // The constructor fetches the token over the network, hence the worker thread;
                    // any exception it throws counts as failure.
                    client = new StorageClient(deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                    client = null;
                }
                final StorageClient result = client;
                if (result != null) {
                    synchronized (PushRegistrar.this) {
                        clients.put(deviceId, result);
                    }
                }
                // Posted after the map update, so getStorageClient already returns the client
                // inside onRegistered.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onRegistered(result);
                        } else {
                            listener.onRegistrationFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
