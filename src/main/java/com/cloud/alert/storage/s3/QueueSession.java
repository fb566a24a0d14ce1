package com.cloud.alert.storage.s3;

/**
 * The face-learning queue of one camera, reached with that camera's storage client.
 */
public class QueueSession {
    final String queueUrl;
    final StorageClient client;

    QueueSession(String queueUrl, StorageClient client) {
        this.queueUrl = queueUrl;
        this.client = client;
    }
}
