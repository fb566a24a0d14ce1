package eu.evrolor.cerebro.alert;

import android.view.View;

import com.cloud.alert.storage.s3.ResultCallback;

import org.json.JSONObject;

/**
 * Receives the detection info of one list row, caches it under the row's alert address and writes
 * the row's detection summary if the row still shows that alert.
 */
class ThumbnailCallback implements ResultCallback<String> {
    final AlertActivity activity;
    final int position;
    final View row;
    final String title;
    final String date;
    final String url;

    ThumbnailCallback(AlertActivity activity, int position, View row, String title, String date) {
        this.activity = activity;
        this.position = position;
        this.row = row;
        this.title = title;
        this.date = date;
        this.url = activity.alertDb.getItem(position).getUrl();
        // Marks the info as on its way, so the row does not ask again while it loads.
        activity.alertCache.put(url, null);
    }

    @Override
    public void onResult(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            return;
        }
        activity.alertCache.put(url, json);
        AlertActivity.ViewHolder holder = (AlertActivity.ViewHolder) row.getTag();
        if (holder != null && holder.position == position) {
            activity.describeDetections(row, json, title, date);
        }
    }
}
