/*
 * Caps the scroll view's measured height at a size read from its layout attributes. Content
 * shorter than the cap wraps to its own height, and taller content scrolls inside the cap.
 */
package com.sky.sea.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sky.sea.R;

public class MaxHeightScrollView extends ScrollView {

    public int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // Index 0 is read with the current maxHeight as its default, which is zero at
        // construction. A missing attribute therefore leaves the cap off.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightScrollView);
        // 自定义控件的最大高度
        maxHeight = array.getLayoutDimension(0, maxHeight);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h;
        // Only a positive cap replaces the parent's spec. Example: with a 300px cap, the spec
        // becomes AT_MOST 300 whatever the parent offered.
        if (maxHeight > 0) {
            h = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else {
            h = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, h);
    }

}
