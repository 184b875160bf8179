/*
 * Web view that measures to the full height of its content. It also moves a progress bar with the
 * scroll, so the bar stays at the visible top-left corner.
 */
package com.sky.sea.util.view;

import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带进度条的WebView，滚动时进度条跟随移动
 */
public class ProgressWebView extends WebView {

    public ProgressBar progressBar;

    protected ProgressWebView() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                536870911, MeasureSpec.AT_MOST));
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // progressBar must be assigned first and use AbsoluteLayout params. Setting x and y to the
        // scroll offsets pins the bar to the visible corner.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
