/*
 * Handles the title bar's start button: in edit mode it leaves edit mode, restores the close icon
 * and shows the Edit label again, and otherwise it passes the tap to the activity's back handling.
 */
package eu.evrolor.cerebro.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.securecam.cerebro.R;

class BackButtonListener implements View.OnClickListener {

    final CameraManagementFragment fragment;
    final ImageView icon;
    final TextView label;

    BackButtonListener(CameraManagementFragment cameraManagementFragment, ImageView imageView, TextView textView) {
        this.fragment = cameraManagementFragment;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public void onClick(View view) {
        if (fragment.adapter.isEditMode()) {
            fragment.adapter.toggleEditMode();
            icon.setImageResource(R.drawable.ic_close2);
            label.setVisibility(View.VISIBLE);
            // Passing null undoes the attach that EditButtonListener makes on entering edit mode;
            // the return below keeps this tap from also leaving the screen.
            fragment.cameraSource.attachToRecyclerView(null);
            return;
        }
        fragment.getActivity().onBackPressed();
    }
}
