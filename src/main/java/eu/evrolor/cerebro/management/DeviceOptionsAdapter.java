package eu.evrolor.cerebro.management;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.securecam.cerebro.R;

/**
 * The rows of a camera's options, in the order DeviceOptionsListener switches on: open, rename,
 * alarm monitoring (arm or disarm as the camera stands), Wi-Fi change, remove.
 */
class DeviceOptionsAdapter extends ArrayAdapter<String> {

    DeviceOptionsAdapter(Context context, Camera camera) {
        super(context, android.R.layout.simple_list_item_1, new String[] {
                context.getString(R.string.camera_option_open),
                context.getString(R.string.camera_option_rename),
                context.getString(R.string.camera_option_monitoring),
                context.getString(R.string.camera_option_wifi),
                context.getString(R.string.camera_option_remove)});
    }
}
