/*
 * Receives moves and swipes forwarded from TouchCallback; the result of onItemMove decides whether
 * a move counts.
 */
package app.touch.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface TouchEventListener {
    boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
    void onItemSwiped(RecyclerView.ViewHolder viewHolder);
}
