package com.sky.sea.callback;

import android.view.View;

/**
 * Taps on a view inside a topic or discussion row.
 */
public interface ITopicItemOnClick {
    void onInItemViewClickListener(View view, int position);
}
