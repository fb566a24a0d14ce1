package common.ui.view.util.dimen;

import android.content.Context;

/**
 * Converts a size in dp to pixels of the context's screen.
 */
public class DimensionConverter {
    private final Context context;
    private final int dp;

    public DimensionConverter(Context context, int dp) {
        this.context = context;
        this.dp = dp;
    }

    public int toPixels() {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
