/*
 * Shows the installed cameras in a list backed by DeviceAdapter and routes each camera's actions
 * from the options dialog to rename, Noonlight arm or disarm, Wi-Fi change, removal or the main
 * menu. onViewCreated binds the list before it wires the title bar buttons, so adapter is set
 * before any listener or onResume reads it. BackButtonListener and EditButtonListener share the
 * same icon and label views and together switch the adapter's edit mode and attach or detach
 * cameraSource. The options dialog gets the same camera list the adapter shows, and that list is
 * passed on to the remove dialog.
 */
package eu.evrolor.cerebro.management;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.component.titlebar.TitleBar;
import eu.evrolor.cerebro.management.list.CameraSource;
import eu.evrolor.cerebro.management.list.DeviceAdapter;
import eu.evrolor.cerebro.noonlight.AlarmDialogs;
import eu.evrolor.cerebro.noonlight.NoonlightConfig;
import eu.evrolor.cerebro.setting.about.RenameDialog;
import eu.evrolor.cerebro.wifichange.WifiChangeActivity;
import eu.securecam.cerebro.R;

import common.ui.view.util.background.ItemBackgroundProvider;
import common.ui.view.util.dimen.DimensionConverter;

import java.util.List;

public class CameraManagementFragment extends Fragment {

    /**
     * Attached to the RecyclerView only while in edit mode, by EditButtonListener, and detached
     * again by BackButtonListener.
     */
    final CameraSource cameraSource = new CameraSource(CameraRegistry.getInstance());
    /**
     * Set in bindList from onViewCreated; onResume and both title bar listeners dereference it, so
     * they depend on the view having been created.
     */
    DeviceAdapter adapter;

    void showRenameDialog(final Camera device) {

        // The dialog starts with the current display name, and RenameAction receives the entered
        // text and sends it to the camera.
        new RenameDialog(requireContext(), device.getDisplayName(), new RenameAction(this, device)).show();
    }

    void openMainMenu(Camera device) {
        // The saved position is the camera's index in the installed id list, for example ids [a,
        // b, c] and camera b give 1; indexOf gives -1 when the id is not installed.
        CameraRegistry.getInstance().setLastPosition(CameraRegistry.getInstance().getInstalledIds().indexOf(device.getId()));
        Intent intent = new Intent(requireContext(), MainMenuActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, including this fragment's
        // activity, so the main menu starts as the task's only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes the rows show registry changes made while this fragment
        // was paused.
        adapter.refresh();
    }

    void openWifiChange(Camera device) {
        getActivity().finish();
        Intent intent = new Intent(requireContext(), WifiChangeActivity.class);
        intent.putExtra("device_id", device.getId());
        startActivity(intent);
    }

    void toggleNoonlight(Camera device) {

        // Guard type 0 opens the arm dialog and 1 opens the disarm dialog; any other value does
        // nothing. The caller checks that the id has a guard type entry before calling.
        if (NoonlightConfig.Companion.getGuardTypes().get(device.getId()).equals(0)) {

            AlarmDialogs.showArmDialog(getActivity(), device.getId(), null, adapter);

        } else if (NoonlightConfig.Companion.getGuardTypes().get(device.getId()).equals(1)) {

            AlarmDialogs.showDisarmDialog(getActivity(), device.getId(), null, adapter);

        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_camera_management, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cameraManagement_listview);
        // Binding first guarantees adapter exists before the Edit and back buttons, which read
        // fragment.adapter, are created.
        bindList(recyclerView);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.cameraManagement_titleBar);
        titleBar.setUpTitle(getString(R.string.camera_management));
        TextView textView = new TextView(view.getContext());
        ImageView imageView = new ImageView(view.getContext());
        // The start icon is a 36 dp square with 6 dp padding on each side, converted to pixels for
        // the screen density.
        int iconSize = new DimensionConverter(imageView.getContext(), 36).toPixels();
        int iconPadding = new DimensionConverter(imageView.getContext(), 6).toPixels();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
        imageView.setImageResource(R.drawable.ic_close2);
        imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setBackgroundResource(new ItemBackgroundProvider(view.getContext()).getBackgroundResource());
        // Below SDK 23 the icon keeps its drawable's own colours, while the label below is
        // coloured on every version.
        if (Build.VERSION.SDK_INT >= 23) {
            imageView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.controller_ios_like)));
        }
        // Both listeners get the same icon and label, so entering and leaving edit mode change the
        // same two views.
        imageView.setOnClickListener(new BackButtonListener(this, imageView, textView));
        titleBar.setUpbuttonStart(imageView);
        textView.setTextColor(getResources().getColor(R.color.controller_ios_like));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        textView.setText(R.string.edit);
        textView.setBackgroundResource(new ItemBackgroundProvider(requireContext()).getBackgroundResource());
        textView.setOnClickListener(new EditButtonListener(this, imageView, textView, recyclerView));
        titleBar.setUpButtonEnd(textView);
        view.findViewById(R.id.cameraManagement_addCameraButton).setOnClickListener(new AddCameraClickListener(this));
    }

    @SuppressLint("SetTextI18n")
    private void bindList(RecyclerView recyclerView) {
        List<Camera> cameras = CameraRegistry.getInstance().getCameras();
        // The same list object goes to the adapter and to the options dialog.
        adapter = new DeviceAdapter(cameras, this.cameraSource, new DeviceOptionsDialog(this, cameras));
        recyclerView.setAdapter(adapter);
    }

    void showRemoveDialog(List<Camera> list, Camera camera) {
        // Nothing is shown without an activity.
        if (getActivity() == null) {
            return;
        }

        // The remove action gets the list and the camera, while the cancel action gets only the
        // fragment.
        RemoveCameraDialog dialog = new RemoveCameraDialog(getActivity(), new RemoveCameraAction(this, list, camera), new CancelRemoveAction(this));
        dialog.show();
    }
}
