// Stand-in for the multi-type RecyclerView adapter com.zhy.adapter.recyclerview (base-rvadapter), which no registry serves: only what this app calls.
package com.zhy.adapter.recyclerview.base;

/** One kind of row: its layout, which items it shows, and how it binds one. */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
