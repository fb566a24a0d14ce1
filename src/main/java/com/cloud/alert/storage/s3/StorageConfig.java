package com.cloud.alert.storage.s3;

/**
 * Where the alert storage lives: the S3 endpoint of the alert bucket, which also hands out the
 * per-camera storage token, takes the face-learning queue and serves the face name table.
 */
public class StorageConfig {
    public static volatile String endpoint = "https://storage.cloud.example";

    private StorageConfig() {}
}
