package eu.evrolor.cerebro.alert;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Holds thumbnail loading back while the list flings, and lets it go on when the list settles.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final AlertActivity activity;

    ScrollListener(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        if (scrollState == SCROLL_STATE_FLING) {
            ImageLoader.getInstance().pause();
        } else {
            ImageLoader.getInstance().resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
