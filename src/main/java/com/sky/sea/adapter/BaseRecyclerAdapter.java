package com.sky.sea.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * The multi-type list adapter the screens share: rows are bound by the item delegates added to
 * it. With stable ids on, an item keeps its id while it moves in the list, so inserts and removals
 * animate the right rows.
 */
public class BaseRecyclerAdapter<T> extends MultiItemTypeAdapter<T> {

    private final List<T> items;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        super(context, datas);
        this.items = datas;
    }

    /**
     * The id is the item object's identity, so it follows the object rather than its position.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(items.get(position));
    }
}
