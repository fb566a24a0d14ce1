/*
 * Enters edit mode from the title bar's Edit label. It switches the adapter to edit mode, changes
 * the start icon to a chevron, hides the label and attaches cameraSource to the list, and
 * BackButtonListener undoes each of these steps.
 */
package eu.evrolor.cerebro.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.securecam.cerebro.R;

class EditButtonListener implements View.OnClickListener {

    final CameraManagementFragment fragment;
    final ImageView icon;
    final TextView label;
    final RecyclerView recyclerView;

    EditButtonListener(CameraManagementFragment cameraManagementFragment, ImageView imageView, TextView textView, RecyclerView recyclerView) {
        this.fragment = cameraManagementFragment;
        this.icon = imageView;
        this.label = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // The check keeps a tap from switching edit mode off, so edit mode can only be left
        // through the start button.
        if (!fragment.adapter.isEditMode()) {
            fragment.adapter.toggleEditMode();
            icon.setImageResource(R.drawable.icon_cheveron_left);
            label.setVisibility(View.GONE);
            fragment.cameraSource.attachToRecyclerView(recyclerView);
        }
    }
}
