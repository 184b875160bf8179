/*
 * Supplies per-item drag and swipe flags; when set, TouchCallback uses them instead of its
 * layout-based defaults.
 */
package app.touch.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于给每个item配置独立的拖动和滑动参数(可选)
 */
public interface MovementFlagsProvider {

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

}
