/*
 * Connects ItemTouchHelper to optional listeners. getMovementFlags takes its directions from a
 * MovementFlagsProvider, or else from the layout manager's orientation. Moves and swipes are
 * forwarded to a TouchEventListener. A DragStateListener hears each non-idle state when an item is
 * picked up, and idle when clearView runs. Swiped items in linear or grid lists fade as they
 * travel.
 */
package app.touch.callback;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TouchCallback extends ItemTouchHelper.Callback {
    /**
     * Both start false, so nothing can be long-press dragged or swiped until they are set.
     */
    public boolean longPressDragEnabled;
    public boolean swipeEnabled;

    /**
     * All three are optional; every use checks for null first.
     */
    public DragStateListener stateListener;
    public TouchEventListener itemListener;
    public MovementFlagsProvider flagsProvider;

    @Override
    public boolean isLongPressDragEnabled(){
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    public DragStateListener getStateListener() {
        return stateListener;
    }

    public TouchEventListener getItemListener() {
        return itemListener;
    }

    public MovementFlagsProvider getFlagsProvider() {
        return flagsProvider;
    }

    public void setLongPressDragEnabled(boolean beEnabled) {
        this.longPressDragEnabled = beEnabled;
    }

    public void setItemListener(TouchEventListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSwipeEnabled(boolean beEnabled) {
        swipeEnabled = beEnabled;
    }

    public void setStateListener(DragStateListener listener) {
        this.stateListener = listener;
    }

    public void setFlagsProvider(MovementFlagsProvider flagsProvider) {
        this.flagsProvider = flagsProvider;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false without an item listener tells ItemTouchHelper the move did not happen.
        boolean b = false;
        if (itemListener != null) {
            b = itemListener.onItemMove(source, target);
        }
        return b;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction is dropped; the listener only learns which holder was swiped.
        if (itemListener != null) {
            itemListener.onItemSwiped(viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A provider replaces the layout-based defaults for every item.
        if (flagsProvider != null) {
            return makeMovementFlags(flagsProvider.getDragFlags(recyclerView, viewHolder), flagsProvider.getSwipeFlags(recyclerView, viewHolder));
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first, or grids
        // would fall into the linear branch and lose sideways dragging.
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            // Grids drag in all four directions and swipe across their scroll axis: a horizontal
            // grid swipes up or down, a vertical one left or right.
            if (orientation == GridLayoutManager.HORIZONTAL) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // Lists drag only along their scroll axis and swipe across it; for example, a vertical
            // list drags up or down and swipes left or right.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            }
        }
        // Any other layout manager, or none at all, gets zero flags, so items can neither be
        // dragged nor swiped.
        return makeMovementFlags(0, 0);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Idle is skipped here because clearView reports it with the released holder.
        if (stateListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            stateListener.onStateChanged(viewHolder, actionState);
        }
    }

    /**
     * Fades the item view while it is being swiped.
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Alpha falls linearly with the distance travelled across the swipe axis: in a vertical
        // list, a 400px-wide item at dX -100 gets 1 - 100/400 = 0.75. Grids are covered as
        // LinearLayoutManagers; other layout managers keep full opacity.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float alpha = 1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager)layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    alpha = 1f - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    alpha = 1f - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(alpha);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView,viewHolder);
        if (stateListener != null) {
            stateListener.onStateChanged(viewHolder,ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }
}
