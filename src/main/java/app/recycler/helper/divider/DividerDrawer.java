/*
 * Draws one shared drawable as a strip just outside one edge of a view, using the view's position
 * in its parent, so the canvas must use the parent's coordinates. Each padding is both the strip
 * thickness across its own axis and the overhang along the other, so a right strip and a bottom
 * strip both cover the corner where they meet.
 */
package app.recycler.helper.divider;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a divider drawable along one edge of a view.
 */
public class DividerDrawer {

    public final Drawable drawable;
    public final int horizontalPadding;
    public final int verticalPadding;

    public DividerDrawer(
            Drawable drawable,
            int horizontalPadding,
            int verticalPadding
    ) {
        this.drawable = drawable;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    public void drawRight(View view, Canvas canvas) {
        int left = view.getRight();
        int top = view.getTop() - verticalPadding;
        int right = left + horizontalPadding;
        int bottom = view.getBottom() + verticalPadding;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    /**
     * For example, a view at left 100, right 300 and bottom 150, with paddings 4 and 2, gets
     * bounds (96,150,304,152): a 4px overhang on each side and a strip 2px tall.
     */
    public void drawBottom(View view, Canvas canvas) {
        int left = view.getLeft() - horizontalPadding;
        int top = view.getBottom();
        int right = view.getRight() + horizontalPadding;
        int bottom = top + verticalPadding;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    /**
     * left + horizontalPadding lands back on the view's left edge, so the strip lies wholly
     * outside the view.
     */
    public void drawLeft(View view, Canvas canvas) {
        int left = view.getLeft() - horizontalPadding;
        int top = view.getTop() - verticalPadding;
        int right = left + horizontalPadding;
        int bottom = view.getBottom() + verticalPadding;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    public void drawTop(View view, Canvas canvas) {
        int left = view.getLeft() - horizontalPadding;
        int top = view.getTop() - verticalPadding;
        int right = view.getRight() + horizontalPadding;
        int bottom = top + verticalPadding;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

}
