package com.sky.sea.callback;

import android.view.View;

/**
 * Close button of a native banner ad row; the host removes the row (or the given ad object).
 */
public interface INativeBannerAdCloseOnClick {
    void onItemNativeBannerAdCloseListener(View view, int position, Object item);
}
