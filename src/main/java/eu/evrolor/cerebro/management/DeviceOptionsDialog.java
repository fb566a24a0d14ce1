/*
 * Builds the options dialog for one camera. It is a Function1 so it can be handed to DeviceAdapter
 * as a callback. When invoked, it inflates a custom title, lists the rows from
 * DeviceOptionsAdapter and sends taps to DeviceOptionsListener, which reaches the fragment and the
 * camera list through this object.
 */
package eu.evrolor.cerebro.management;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.securecam.cerebro.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class DeviceOptionsDialog implements Function1<Camera, Unit> {

    final CameraManagementFragment fragment;
    /**
     * This is the list the adapter displays, and it reaches showRemoveDialog unchanged.
     */
    final List devices;

    DeviceOptionsDialog(CameraManagementFragment cameraManagementFragment, List list) {
        this.fragment = cameraManagementFragment;
        this.devices = list;
    }

    @Override
    public Unit invoke(Camera camera) {
        View titleView = LayoutInflater.from(this.fragment.requireContext()).inflate(R.layout.dialog_custom_title, null, false);
        TextView title = (TextView) titleView.findViewById(R.id.dialogCustomTitle_title);
        // The title shows the camera id, not its display name, after the for_camera text.
        title.setText(this.fragment.getString(R.string.for_camera) + ": " + camera.getId());
        title.setTextColor(this.fragment.getResources().getColor(R.color.itemCameraManageMent_subtitle));
        TextView subtitle = (TextView) titleView.findViewById(R.id.dialogCustomTitle_subtitle);
        subtitle.setText(R.string.you_can);
        subtitle.setTextColor(this.fragment.getResources().getColor(R.color.itemCameraManageMent_subtitle));
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext(), R.style.CustomDialog);
        builder.setTitle(R.string.for_camera);
        builder.setCustomTitle(titleView);
        // Row positions from DeviceOptionsAdapter must line up with the indexes that
        // DeviceOptionsListener.onClick handles.
        builder.setAdapter(new DeviceOptionsAdapter(this.fragment.requireContext(), camera), new DeviceOptionsListener(this, camera));
        builder.show();
        // Unit.INSTANCE is the value Function1 must return.
        return Unit.INSTANCE;
    }
}
