/*
 * Fills a container view from a list of entries: each call asks the items provider for the current
 * entries, wraps each one in a ListEntryView and adds its view. It returns null and is used only
 * for this side effect.
 */
package eu.evrolor.cerebro;

import android.view.ViewGroup;

import common.provider.IntentProvider;

import eu.evrolor.cerebro.listing.ListEntry;
import eu.evrolor.cerebro.listing.ListEntryView;

import java.util.List;

class ViewListPopulator implements IntentProvider<Void> {
    private final ViewGroup container;

    private final IntentProvider<List<ListEntry>> itemsProvider;

    public ViewListPopulator(ViewGroup container, IntentProvider<List<ListEntry>> itemsProvider) {
        this.container = container;
        this.itemsProvider = itemsProvider;
    }

    @Override
    public Void provide() {
        List<ListEntry> entries = this.itemsProvider.provide();

        // Insert from the end at position 0 so the views keep the list order
        for(int index = entries.size() - 1; index >= 0; --index) {
            ListEntryView entryView = new ListEntryView(this.container, entries.get(index));
            // Index 0 also puts the whole block before any children the container already had; for
            // entries A, B, C the inserts go C, then B, then A.
            this.container.addView(entryView.createView(), 0);
        }

        return null;
    }
}
