/*
 * Runs ItemTouchHelper drags for a picture grid. onMove forwards each swap to the adapter, and
 * onChildDraw tracks whether the held item reaches the bottom strip. clearView runs when the drag
 * ends: it reports the end and deletes the item if it was released in the strip. The only shared
 * state is mInDeleteZone, which is written while drawing, then read and reset in clearView.
 */
package com.garriro.electronic.ui.callback;

import android.app.Activity;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag support for a picture grid whose adapter implements DelegatePicture. Drags start from
 * ItemTouchHelper.startDrag; an item dropped in the bottom strip of the window (the delete zone)
 * is deleted. DragListener hears when a drag starts and ends and when the item enters or leaves
 * the delete zone.
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Strip height in dp, converted with the display density: at density 3.0, 60 dp is 180 px.
     */
    private static final int DELETE_ZONE_DP = 60;

    private final Activity mActivity;
    private DragListener mDragListener;
    /**
     * Whether the last drawn frame had the item in the strip; only changes fire deleteState.
     */
    private boolean mInDeleteZone;

    public ItemDragHelperCallback(Activity activity) {
        mActivity = activity;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // All four directions let items move across a grid, and the 0 swipe flags match
        // isItemViewSwipeEnabled returning false.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Refuses to swap across view types, so only items of the same type trade places.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter instanceof DelegatePicture) {
            ((DelegatePicture) adapter).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Returning true tells ItemTouchHelper that the move was applied, so the drag
            // continues from the new position.
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the start is reported here; on release ItemTouchHelper passes a null holder with
        // ACTION_STATE_IDLE, and the end is reported in clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            if (mDragListener != null) {
                mDragListener.dragState(true);
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only while the finger holds the item; the animation back after release does not count.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            int[] location = new int[2];
            viewHolder.itemView.getLocationInWindow(location);
            int windowHeight = mActivity.getWindow().getDecorView().getHeight();
            int zone = (int) (DELETE_ZONE_DP * mActivity.getResources().getDisplayMetrics().density);
            // Example: window 2000 px, zone 180 px, item top 1700 and height 200 gives a bottom of
            // 1900, which is at least 1820, so it is in the zone.
            boolean inZone = location[1] + viewHolder.itemView.getHeight() >= windowHeight - zone;
            // Reporting only changes keeps the listener from being called on every frame.
            if (inZone != mInDeleteZone) {
                mInDeleteZone = inZone;
                if (mDragListener != null) {
                    mDragListener.deleteState(inZone);
                }
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Read before the reset, so the next drag starts outside the zone.
        boolean delete = mInDeleteZone;
        mInDeleteZone = false;
        if (mDragListener != null) {
            // deleteState(false) is sent on every drag end, so the listener can always hide its
            // delete indicator.
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION marks a holder whose item was removed or whose data changed, so there is no
        // index to delete.
        if (delete && position != RecyclerView.NO_POSITION && adapter instanceof DelegatePicture) {
            ((DelegatePicture) adapter).onItemDelete(position);
        }
    }

    public interface DragListener {
        void deleteState(boolean delete);

        void dragState(boolean start);
    }
}
