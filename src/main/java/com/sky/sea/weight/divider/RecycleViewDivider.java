/*
 * Draws the same colored border on all four sides of every list item. The default is width 10 and
 * color #FAFAFA, and the constructors can override either or both.
 */
package com.sky.sea.weight.divider;

import app.ui.style.StyleBuilder;
import app.ui.style.StyleSet;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

public class RecycleViewDivider extends Y_DividerItemDecoration {

    private int width = 10;
    private int color = Color.parseColor("#FAFAFA");
    public RecycleViewDivider(Context context) {
        super(context);
    }

    /**
     * itemPosition is ignored, so every item gets the same border. Each call builds a new
     * StyleSet. The two trailing zeros sit in the slots that the bottom-only divider fills with
     * its start and end padding.
     */
    @Nullable
    @Override
    public StyleSet getDivider(int itemPosition) {
        StyleBuilder builder = new StyleBuilder();
        builder.setTop(true, color, width, 0,0);
        builder.setBottom(true, color, width, 0,0);
        builder.setLeft(true, color, width, 0,0);
        builder.setRight(true, color, width, 0,0);
        return builder.build();
    }

    public RecycleViewDivider(Context context, int width, int color) {
        super(context);
        this.width = width;
        this.color = color;
    }
    /**
     * Overrides only the color; the width stays at 10.
     */
    public RecycleViewDivider(Context context, int color) {
        super(context);
        this.color = color;
    }

}
