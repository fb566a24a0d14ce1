package com.cloud.alert.storage.s3;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.ListObjectsRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * S3 client for one camera's alert folder, signed with the camera's storage token.
 */
public class StorageClient implements AWSCredentialsProvider {
    public static final String BUCKET = "evrolor-alertsnapshot";

    /** Result of one delete request. */
    public interface DeleteCallback {
        void onFailure();

        void onSuccess();
    }

    final String deviceId;
    private volatile AWSCredentials credentials;
    private volatile String prefix;
    private final AmazonS3Client s3;

    StorageClient(String deviceId) throws IOException {
        this.deviceId = deviceId;
        fetchToken();
        s3 = new AmazonS3Client(this);
        s3.setEndpoint(StorageConfig.endpoint);
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
    }

    /** Gets a fresh token for this camera; throws when the storage refuses it. */
    final void fetchToken() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(StorageConfig.endpoint + "/token/" + deviceId).openConnection();
        try {
            if (conn.getResponseCode() != 200) {
                throw new IOException("token refused: " + conn.getResponseCode());
            }
            JSONObject token = new JSONObject(IOUtils.toString(conn.getInputStream(), "UTF-8"));
            credentials = new BasicSessionCredentials(token.getString("accessKey"), token.getString("secretKey"), token.getString("sessionToken"));
            prefix = token.getString("prefix");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            conn.disconnect();
        }
    }

    /** Renews the token in the background; calls made meanwhile use the current one. */
    public void refreshToken() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchToken();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public AWSCredentials getCredentials() {
        return credentials;
    }

    @Override
    public void refresh() {
        try {
            fetchToken();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Handed to the image loader as its downloader extra, so S3:// images load through this client. */
    public Object getDownloaderExtra() {
        return this;
    }

    /** Lists every object of the camera's folder, all pages. */
    List<S3ObjectSummary> listObjects() {
        List<S3ObjectSummary> all = new ArrayList<>();
        ObjectListing listing = s3.listObjects(new ListObjectsRequest().withBucketName(BUCKET).withPrefix(prefix));
        all.addAll(listing.getObjectSummaries());
        while (listing.isTruncated()) {
            listing = s3.listNextBatchOfObjects(listing);
            all.addAll(listing.getObjectSummaries());
        }
        return all;
    }

    InputStream openObject(String bucket, String key) {
        return s3.getObject(bucket, key).getObjectContent();
    }

    /** Deletes the request's keys and reports before it returns. */
    public void deleteObjects(DeleteObjectsRequest request, DeleteCallback callback) {
        try {
            s3.deleteObjects(request);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
            return;
        }
        callback.onSuccess();
    }
}
