/*
 * Item touch helper whose callback lets rows be dragged up and down and hands each move to
 * DeviceAdapter.
 */
package eu.evrolor.cerebro.management.list;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.icam.util.CameraRegistry;

/**
 * Drag to reorder the camera list while it is in edit mode (attached only then).
 */
public class CameraSource extends ItemTouchHelper {

    public CameraSource(CameraRegistry registry) {
        // The swipe directions are 0, so swiping is off and onSwiped is never reached.
        super(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                ((DeviceAdapter) recyclerView.getAdapter()).move(from.getAdapterPosition(), to.getAdapterPosition());
                // True tells the helper that the move was applied.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
    }
}
