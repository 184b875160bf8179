/*
 * Measures the list against a very large AT_MOST height, so the list takes the full height of all
 * its rows instead of scrolling.
 */
package com.sky.sea.util.view;

public class NoScrollListView extends android.widget.ListView {

    protected NoScrollListView() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                536870911, MeasureSpec.AT_MOST));
    }
}
