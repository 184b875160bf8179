package app.recycler.adapter.base.delegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The row delegate of MultiItemTypeAdapter under every name the delegates in this app implement.
 * Each group below is one member under several names; the defaults pass the call around the group,
 * so a delegate overrides exactly one name of each group (any one) and the adapter reaches it.
 */
public interface AdapterItemDelegate<T> extends ItemViewDelegate<T> {

    // layout of the row
    @Override
    default int getItemViewLayoutId() {
        return getLayoutId();
    }

    default int getLayoutId() {
        return getItemLayoutId();
    }

    default int getItemLayoutId() {
        return getItemViewLayoutId();
    }

    // whether this delegate draws the item
    @Override
    default boolean isForViewType(T item, int position) {
        return isForPosition(item, position);
    }

    default boolean isForPosition(T item, int position) {
        return isForItem(item, position);
    }

    default boolean isForItem(T item, int position) {
        return isForViewType(item, position);
    }

    // binding the item to the row
    @Override
    default void convert(ViewHolder holder, T t, int position) {
        bindView(holder, t, position);
    }

    default void bindView(ViewHolder holder, T t, int position) {
        bindData(holder, t, position);
    }

    default void bindData(ViewHolder holder, T t, int position) {
        convertItem(holder, t, position);
    }

    default void convertItem(ViewHolder holder, T t, int position) {
        bindItem(holder, t, position);
    }

    default void bindItem(ViewHolder holder, T t, int position) {
        convert(holder, t, position);
    }
}
