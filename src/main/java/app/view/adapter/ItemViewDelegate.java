/*
 * Adapter delegate for one view type: it gives a layout id, claims matching items, and binds them
 * into a ViewHolder.
 */
package app.view.adapter;

import com.lxj.easyadapter.ViewHolder;

import org.jetbrains.annotations.NotNull;

public interface ItemViewDelegate<T>
{

    int getLayoutId();

    boolean isForViewType(T item, int position);

    void convert(@NotNull ViewHolder holder, T t, int position);

}
