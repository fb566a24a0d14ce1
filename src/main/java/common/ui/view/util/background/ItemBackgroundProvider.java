/*
 * Looks up the theme's selectable-item background and returns its drawable resource id.
 */
package common.ui.view.util.background;

import android.content.Context;
import android.util.TypedValue;

/**
 * The theme's selectable-item background, for views that act as buttons.
 */
public class ItemBackgroundProvider {
    private final Context context;

    public ItemBackgroundProvider(Context context) {
        this.context = context;
    }

    public int getBackgroundResource() {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final resource, so resourceId can
        // go straight to setBackgroundResource.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }
}
