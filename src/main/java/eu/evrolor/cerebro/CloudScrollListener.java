/*
 * Scroll callbacks for the cloud file list: they record the list position at level 1 and, when
 * scrolling stops, redraw the video adapter and log the request keys still outstanding.
 */
package eu.evrolor.cerebro;

import android.util.Log;
import android.widget.AbsListView;

import java.util.Iterator;

class CloudScrollListener implements AbsListView.OnScrollListener {
    final CloudActivity activity;

    CloudScrollListener(CloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only level 1 records its first visible row, in scrollPositions[1]; scrolling at any
        // other level leaves the array unchanged.
        if(this.activity.level == 1) {
            this.activity.scrollPositions[this.activity.level] = firstVisibleItem;
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Once scrolling stops, the list is redrawn and the keys still in pendingRequests are
        // logged.
        if(scrollState == SCROLL_STATE_IDLE) {
            Log.i(CloudActivity.TAG, "Not scrolling");
            this.activity.videoAdapter.notifyDataSetChanged();
            // Only the key set of pendingRequests is read; the map itself is not changed here.
            Iterator iterator = this.activity.pendingRequests.keySet().iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                Log.i(CloudActivity.TAG, "Remaining: " + key);
            }
        } else {
            Log.i(CloudActivity.TAG, "Scrolling");
        }

    }
}
