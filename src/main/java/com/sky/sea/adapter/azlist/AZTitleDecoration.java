/*
 * Reserves a band above the first row of each letter and paints it with the letter. getItemOffsets
 * makes the room, and onDraw fills it under the rows. Both use startsGroup, so rows that get space
 * and rows that get a title always match. It only acts when the RecyclerView's adapter is an
 * AZBaseAdapter.
 */
package com.sky.sea.adapter.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a letter title above the first entry of each letter of an {@link AZBaseAdapter} list.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    /**
     * How the titles look: height, text size, colours and left padding.
     */
    public static class Callback {
        final int titleHeight;
        final int textSize;
        final int textPadding;
        final int textColor;
        final int backgroundColor;

        public Callback(Context context) {
            // Heights and padding scale with density, and the text size scales with scaledDensity.
            // Adding 0.5f before the cast rounds to the nearest pixel: 24 dp at density 2.0 gives
            // (int) 48.5 = 48.
            float density = context.getResources().getDisplayMetrics().density;
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            titleHeight = (int) (24 * density + 0.5f);
            textSize = (int) (14 * scaledDensity + 0.5f);
            textPadding = (int) (16 * density + 0.5f);
            textColor = Color.parseColor("#999999");
            backgroundColor = Color.parseColor("#F2F2F2");
        }
    }

    private final Callback attrs;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public AZTitleDecoration(Callback attrs) {
        this.attrs = attrs;
        backgroundPaint.setColor(attrs.backgroundColor);
        textPaint.setColor(attrs.textColor);
        textPaint.setTextSize(attrs.textSize);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof AZBaseAdapter)) {
            return;
        }
        AZBaseAdapter<?, ?> adapter = (AZBaseAdapter<?, ?>) parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so titles are drawn just for rows on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (startsGroup(adapter, position)) {
                // The band ends where the child's margin begins and reaches titleHeight upward,
                // which is the space getItemOffsets added above that row.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom - attrs.titleHeight, bottom, adapter.getSortLetters(position));
            }
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letter) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        if (letter == null) {
            return;
        }
        textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
        // This centres the text's bounds in the band when the glyphs sit on the baseline. With
        // titleHeight 48 and text bounds 20 high, the baseline is top + 34 and the text spans top
        // + 14 to top + 34.
        float baseline = top + (attrs.titleHeight + textBounds.height()) / 2f;
        c.drawText(letter, left + attrs.textPadding, baseline, textPaint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // outRect is reset first so that rows which don't start a group get no offset.
        outRect.set(0, 0, 0, 0);
        if (!(parent.getAdapter() instanceof AZBaseAdapter)) {
            return;
        }
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (startsGroup((AZBaseAdapter<?, ?>) parent.getAdapter(), position)) {
            outRect.top = attrs.titleHeight;
        }
    }

    /**
     * True for the first entry of its letter.
     */
    private static boolean startsGroup(AZBaseAdapter<?, ?> adapter, int position) {
        String letter = adapter.getSortLetters(position);
        if (letter == null) {
            return false;
        }
        // Position 0 always starts a group. Any other row starts one when its letter differs from
        // the row before: letters A, A, B start groups at 0 and 2.
        return position == 0 || !letter.equals(adapter.getSortLetters(position - 1));
    }
}
