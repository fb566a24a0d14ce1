package eu.evrolor.cerebro.listing;

/**
 * One item of a menu list: the view id it gets, its icon and its label.
 */
public class ListEntry {
    final int viewId;
    final int iconRes;
    final int textRes;

    public ListEntry(int viewId, int iconRes, int textRes) {
        this.viewId = viewId;
        this.iconRes = iconRes;
        this.textRes = textRes;
    }
}
