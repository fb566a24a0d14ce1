/*
 * Turns a ListEntry into a menu row: createView inflates the row layout, sets the entry's view id,
 * icon and label, and returns the row unattached.
 */
package eu.evrolor.cerebro.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.securecam.cerebro.R;

/**
 * Inflates the view of one entry for the container it will be added to.
 */
public class ListEntryView {
    private final ViewGroup container;
    private final ListEntry entry;

    public ListEntryView(ViewGroup container, ListEntry entry) {
        this.container = container;
        this.entry = entry;
    }

    public View createView() {
        // The container supplies the context and layout parameters; false leaves adding the view
        // to the caller.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_main_menu_entry, container, false);
        view.setId(entry.viewId);
        ((ImageView) view.findViewById(R.id.menu_entry_icon)).setImageResource(entry.iconRes);
        ((TextView) view.findViewById(R.id.menu_entry_text)).setText(entry.textRes);
        return view;
    }
}
