package com.sky.sea.callback;

import android.view.View;

/**
 * Close button of a native ad row in a list; the host removes the row (or the given ad object).
 */
public interface INativeAdCloseOnClick {
    void onItemNativeAdCloseListener(View view, int position, Object item);
}
