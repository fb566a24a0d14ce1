/*
 * Binds each camera of the given list to a row, building the row's texts and icons from a
 * DeviceListItem at bind time. Edit mode is a single flag: toggling it rebinds every row, which
 * shows the drag handle and removes the click listener, and CameraSource calls move() while a row
 * is dragged. The list is changed in place, so after dragging, its order is the order the rows
 * show.
 */
package eu.evrolor.cerebro.management.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.management.DeviceItem;
import eu.evrolor.cerebro.management.DeviceListItem;
import eu.evrolor.cerebro.prefs.AlertStore;
import eu.securecam.cerebro.R;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The camera management list: one row per installed camera with its picture, name, status icon,
 * alert badge and monitoring icon. A tap opens the camera's options; in edit mode the rows show
 * their drag handle and can be moved instead.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    private final List<Camera> cameras;
    private final CameraSource cameraSource;
    private final Function1<Camera, Unit> onClick;
    /**
     * Read only at bind time, so a change takes effect through a rebind.
     */
    private boolean editMode;

    public DeviceAdapter(List<Camera> cameras, CameraSource cameraSource, Function1<Camera, Unit> onClick) {
        this.cameras = cameras;
        this.cameraSource = cameraSource;
        this.onClick = onClick;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        // Every visible row must rebind so that handles and click listeners match the new mode.
        notifyDataSetChanged();
    }

    /** Shows the cameras' current names, states and counts. */
    public void refresh() {
        notifyDataSetChanged();
    }

    void move(int from, int to) {
        // For neighbouring positions a swap equals a move: from 2 to 3 swaps those two entries and
        // the rows trade places.
        Collections.swap(cameras, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_management_listview, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Camera camera = cameras.get(position);
        // A fresh item per bind, so names, states and the counts read from AlertStore are current
        // whenever refresh() rebinds.
        DeviceItem item = new DeviceListItem(holder.itemView.getContext(), AlertStore.getInstance(holder.itemView.getContext()), camera);
        holder.name.setText(item.getName());
        holder.subtitle.setText(item.getId());
        holder.image.setImageResource(item.getModelImage());
        holder.status.setImageResource(item.getStatusDrawable());
        holder.noonlight.setImageResource(item.getNoonlightIcon());
        String badge = item.getBadgeText();
        holder.badge.setText(badge);
        // An empty badge text hides the badge, so a camera with nothing to count shows no empty
        // bubble.
        holder.badge.setVisibility(badge.isEmpty() ? View.GONE : View.VISIBLE);
        holder.handle.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // In edit mode the row gets no listener, so a tap cannot open the options while rows are
        // being moved.
        holder.itemView.setOnClickListener(editMode ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.invoke(camera);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    /**
     * Looks up the row's views once, when the row is created, so binding only sets their content.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView subtitle;
        final ImageView status;
        final TextView badge;
        final ImageView noonlight;
        final ImageView handle;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.itemCameraManagement_image);
            name = view.findViewById(R.id.itemCameraManagement_name);
            subtitle = view.findViewById(R.id.itemCameraManagement_subtitle);
            status = view.findViewById(R.id.itemCameraManagement_status);
            badge = view.findViewById(R.id.itemCameraManagement_badge);
            noonlight = view.findViewById(R.id.itemCameraManagement_noonlight);
            handle = view.findViewById(R.id.itemCameraManagement_handle);
        }
    }
}
