/*
 * Handles taps on alert list rows. Outside selection mode a tap opens the tapped alert. Inside it,
 * a tap toggles the row's check box, stores the new state in alertDb and keeps selectedCount and
 * allSelected in step, refreshing the adapter whenever allSelected changes.
 */
package eu.evrolor.cerebro.alert;

import android.view.View;
import android.widget.AdapterView;

class AlertItemClickListener implements AdapterView.OnItemClickListener {

    final AlertActivity activity;

    AlertItemClickListener(AlertActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (!activity.selectionMode) {
            activity.openAlert(position);
            return;
        }

        if(activity.alertDb == null) {
            return;
        }

        // The row's tag must be a ViewHolder, and its itemId, not the position, keys the checked
        // state in alertDb.
        AlertActivity.ViewHolder holder = (AlertActivity.ViewHolder) v.getTag();
        holder.checkBox.toggle();
        activity.alertDb.setChecked(holder.itemId, holder.checkBox.isChecked());
        activity.selectedCount = holder.checkBox.isChecked() ? activity.selectedCount + 1 : activity.selectedCount - 1;

        // Example: with 3 rows and 2 checked, checking the third makes selectedCount 3, so
        // allSelected becomes true.
        if (activity.selectedCount == activity.alertDb.getCount()) {
            activity.allSelected = true;
            activity.updateAdapter();
            return;
        }

        if (activity.allSelected) {
            activity.allSelected = false;
            activity.updateAdapter();
        }
    }

}
