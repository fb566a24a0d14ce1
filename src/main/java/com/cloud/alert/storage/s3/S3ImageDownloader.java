/*
 * Lets the image loader fetch storage objects: an address starting with the scheme, loaded with a
 * storage client as extra, is opened as the object whose key is the rest of the address; any other
 * address goes to the base downloader.
 */
package com.cloud.alert.storage.s3;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image loader downloader for "S3://<key>" addresses; the display options carry the storage
 * client as the downloader extra.
 */
public class S3ImageDownloader extends BaseImageDownloader {
    public static final String SCHEME = "S3://";

    public S3ImageDownloader(Context context) {
        super(context);
    }

    public static synchronized void init(Context context) {
        // The first call installs this downloader; later calls change nothing.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                    .imageDownloader(new S3ImageDownloader(context)).build());
        }
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        if (imageUri.startsWith(SCHEME) && extra instanceof StorageClient) {
            try {
                return ((StorageClient) extra).openObject(StorageClient.BUCKET, imageUri.substring(SCHEME.length()));
            } catch (RuntimeException e) {
                // Runtime errors from the S3 call are rethrown as the IOException this method
                // declares.
                throw new IOException(e);
            }
        }
        return super.getStreamFromOtherSource(imageUri, extra);
    }
}
