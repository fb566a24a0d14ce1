/*
 * Connects the image loader's result for one pager page back to the activity. On success it starts
 * a task that resolves the page's info file in storage and hands the result, with the loaded
 * bitmap, to a face info callback. On failure it logs a readable reason and lets the activity
 * offer a reload. It reads the storage client through the adapter's activity, so infos can only be
 * fetched once a client has been set.
 */
package eu.evrolor.cerebro.alert;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.cloud.alert.storage.s3.GetObjectUrlTask;
import com.cloud.alert.storage.s3.StorageClient;
import com.evrolor.icam.util.AlertImages;
import com.evrolor.icam.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Once a pager image is loaded, fetches its detection info so that the boxes can be drawn on it.
 * A failed load offers to load the page again.
 */
class AlertImageLoadingListener extends SimpleImageLoadingListener {
    final AlertImages.Image item;
    final FullAlertPagerActivity.AlertPagerAdapter adapter;
    final DisplayImageOptions displayOptions;
    final ImageView imageView;

    AlertImageLoadingListener(AlertImages.Image item, FullAlertPagerActivity.AlertPagerAdapter adapter,
                              DisplayImageOptions displayOptions, ImageView imageView) {
        this.item = item;
        this.adapter = adapter;
        this.displayOptions = displayOptions;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Nothing is fetched when no bitmap came back, the page has no info file (empty url) or no
        // storage client is set.
        if (loadedImage == null || item.getInfoUrl().isEmpty() || adapter.activity.storageClient == null) {
            return;
        }
        new GetObjectUrlTask(StorageClient.BUCKET, item.getInfoUrl().substring(5), adapter.activity.storageClient,
                new FaceInfoCallback(this, loadedImage)).execute();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message;
        // The failure type is mapped to case numbers 1 to 4, and any other type gives "Unknown
        // error". The message is shown as well as logged.
        switch (SwitchMapHolder.$SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[failReason.getType().ordinal()]) {
            case 1:
                message = "Input/Output error";
                break;
            case 2:
                message = "Image can't be decoded";
                break;
            case 3:
                message = "Downloads are denied";
                break;
            case 4:
                message = "Out Of Memory error";
                break;
            default:
                message = "Unknown error";
                break;
        }
        Logger.error("Alert image " + imageUri + ": " + message);
        adapter.activity.showReloadDialog(message);
    }
}
