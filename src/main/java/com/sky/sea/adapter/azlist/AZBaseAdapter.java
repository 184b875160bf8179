package com.sky.sea.adapter.azlist;

import androidx.recyclerview.widget.RecyclerView;

import app.tree.sort.KeyedValue;

import java.util.List;

/**
 * Adapter of a list grouped by initial letter: each entry carries its letter as its key, and the
 * list is kept sorted by it so that the entries of one letter are together.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<KeyedValue<T>> mDataList;

    public AZBaseAdapter(List<KeyedValue<T>> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * The letter of the entry at this position, or null when there is none.
     */
    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getKey();
    }
}
