/*
 * Scroll view that forwards each change of scroll position to one optional listener, after the
 * base class has handled it.
 */
package com.sky.sea.util.view;

import android.widget.ScrollView;

/**
 * 滚动监听
 */
public class ObservableScrollView extends ScrollView {

    public ScrollViewListener scrollListener;

    protected ObservableScrollView() {
        super(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only one listener is held. setScrollViewListener replaces it, and passing null stops
        // forwarding.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        /**
         * x and y are the new scroll offsets; oldx and oldy are the previous ones.
         */
        void onScrollChanged2(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
