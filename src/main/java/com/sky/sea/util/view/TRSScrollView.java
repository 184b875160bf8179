/*
 * Forwards every scroll-position change of this ScrollView to one optional listener, after the
 * base class has handled it, passing the view itself with the new and old offsets.
 */
package com.sky.sea.util.view;

import android.widget.ScrollView;

/**
 * 自定义ScrollView
 */
public class TRSScrollView extends ScrollView {
    public ScrollViewListener scrollViewListener = null;


    protected TRSScrollView() {
        super(null);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener is optional; with none set, scrolling behaves exactly like a plain
        // ScrollView.
        if (scrollViewListener != null)
            scrollViewListener.onScrollChanged3(this, x, y, oldx, oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {

        void onScrollChanged3(TRSScrollView scrollView, int x, int y, int oldx, int oldy);

    }

}
