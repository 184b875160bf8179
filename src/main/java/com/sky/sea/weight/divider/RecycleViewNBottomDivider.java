/*
 * Draws a single bottom line under every list item. The default is width 1, color #F9F9F9 and no
 * padding, and the longer constructors can set the width, color and padding.
 */
package com.sky.sea.weight.divider;

import app.ui.style.StyleBuilder;
import app.ui.style.StyleSet;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

public class RecycleViewNBottomDivider extends Y_DividerItemDecoration {

    private int width = 1;
    private int color = Color.parseColor("#F9F9F9");

    /**
     * Passed unchanged to setBottom as the line's start and end padding, with no conversion in
     * this class.
     */
    private float startPaddingDp = 0;
    private float endPaddingDp = 0;

    public RecycleViewNBottomDivider(Context context) {
        super(context);
    }

    /**
     * itemPosition is ignored, so the last item also gets a bottom line.
     */
    @Nullable
    @Override
    public StyleSet getDivider(int itemPosition) {
        StyleBuilder builder = new StyleBuilder();
        builder.setBottom(true, color, width, startPaddingDp,endPaddingDp);
        return builder.build();
    }

    /**
     * Sets the width and color only; both paddings stay 0.
     */
    public RecycleViewNBottomDivider(Context context, int width, int color) {
        super(context);
        this.width = width;
        this.color = color;
    }

    public RecycleViewNBottomDivider(Context context, int width, int color,float startPadding,float endPadding) {
        super(context);
        this.width = width;
        this.color = color;
        this.startPaddingDp = startPadding;
        this.endPaddingDp = endPadding;
    }

}
