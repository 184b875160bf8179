/*
 * Receives an item's drag or swipe state, then idle on release.
 */
package app.touch.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于响应拖动/滑动状态变化的独立接口(可选)
 * */
public interface DragStateListener {
    void onStateChanged(RecyclerView.ViewHolder viewHolder, int status);
}
