/*
 * Draws lines around list items and reserves room for them, with both steps asking getDivider for
 * each item's StyleSet. getItemOffsets pushes each item in by the dp width of every visible side.
 * onDraw then fills that reserved strip just outside the item's margin box. The start of each line
 * is inset by the style's spacing and its end by its radius, both in dp. Because the two steps
 * call getDivider separately, it must give the same answer for a position each time, or the lines
 * will not match the space reserved for them.
 */
package com.sky.sea.weight.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.style.Style;
import app.ui.style.StyleSet;

/**
 * Draws lines around list items, side by side as {@link #getDivider(int)} describes each item:
 * for every visible side a line of the side's colour and width (dp), shortened at its start and
 * end by the side's two paddings (dp). The item is moved in by the line's width.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint;

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The lines of the item at this adapter position; null for none.
     */
    @Nullable
    public abstract StyleSet getDivider(int itemPosition);

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The layout position is what is passed to getDivider here and in getItemOffsets.
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            StyleSet set = getDivider(position);
            if (set == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The item's box including its margins; the lines sit outside this box.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;

            Style s = set.getLeft();
            if (s != null && s.isVisible()) {
                // Density 2 with size 1, spacing 4 and radius 4 gives w = 2, a line from left - 2
                // to left, running from top + 8 down to bottom - 8.
                int w = dp(s.getSize());
                drawRect(c, s, left - w, top + dp(s.getSpacing()), left, bottom - dp(s.getRadius()));
            }
            s = set.getTop();
            if (s != null && s.isVisible()) {
                int w = dp(s.getSize());
                // Horizontal sides start at left + spacing and end at right - radius.
                drawRect(c, s, left + dp(s.getSpacing()), top - w, right - dp(s.getRadius()), top);
            }
            s = set.getRight();
            if (s != null && s.isVisible()) {
                int w = dp(s.getSize());
                drawRect(c, s, right, top + dp(s.getSpacing()), right + w, bottom - dp(s.getRadius()));
            }
            s = set.getBottom();
            if (s != null && s.isVisible()) {
                int w = dp(s.getSize());
                drawRect(c, s, left + dp(s.getSpacing()), bottom, right - dp(s.getRadius()), bottom + w);
            }
        }
    }

    private void drawRect(Canvas c, Style s, int left, int top, int right, int bottom) {
        // Skips empty or inverted rectangles, such as when the insets together exceed the item's
        // length.
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setColor(s.getColor());
        c.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A null StyleSet clears the offsets; otherwise each side's offset matches the line width
        // drawn in onDraw.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        StyleSet set = getDivider(position);
        if (set == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(set.getLeft()), width(set.getTop()), width(set.getRight()), width(set.getBottom()));
    }

    private int width(Style s) {
        // Invisible or missing sides reserve no space.
        return s != null && s.isVisible() ? dp(s.getSize()) : 0;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 1.5dp at density 2.75 is 4.125, plus 0.5, which truncates
        // to 4.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
