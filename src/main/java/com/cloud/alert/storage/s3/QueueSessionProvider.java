/*
 * Hands the caller a session at the storage endpoint plus "/queue". A client already in the
 * registrar is reused at once; otherwise the session or the failure arrives later, on the main
 * thread, after registration.
 */
package com.cloud.alert.storage.s3;

import android.content.Context;

/**
 * Opens the face-learning queue session of a camera, registering its storage first if needed.
 */
public class QueueSessionProvider {

    public interface Listener {
        void onSession(QueueSession session);

        void onFailure();
    }

    private QueueSessionProvider() {}

    public static void open(Context context, String deviceId, final Listener listener) {
        StorageClient client = PushRegistrar.getInstance().getStorageClient(deviceId);
        if (client != null) {
            // In this branch the listener runs synchronously on the caller's thread, before open
            // returns.
            listener.onSession(new QueueSession(StorageConfig.endpoint + "/queue", client));
            return;
        }
        PushRegistrar.getInstance().register(context, deviceId, new PushRegistrar.Listener() {
            @Override
            public void onRegistered(StorageClient client) {
                listener.onSession(new QueueSession(StorageConfig.endpoint + "/queue", client));
            }

            @Override
            public void onRegistrationFailed() {
                listener.onFailure();
            }
        });
    }
}
