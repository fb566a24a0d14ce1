package com.cloud.alert.storage.s3;

/**
 * Result of one storage call, delivered on the main thread; null means the call failed.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
