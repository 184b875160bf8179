/*
 * A RelativeLayout child that the user can drag inside its parent, kept within the parent's
 * bounds, and that can snap to a parent edge on release. Touch handling moves the view directly
 * with layout() and copies the new position into the RelativeLayout margins so that a later layout
 * pass keeps it. A counter separates a tap from a drag, so the click listener fires only when the
 * finger did not move past a small threshold. The alignment flags and the snap distance come from
 * XML attributes or setters and are checked only when the finger lifts.
 */
package com.sky.sea.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sky.sea.R;

/**
 * 可拖动的View
 */

public class DragView extends RelativeLayout {
    // 是否左对齐
    public boolean leftAlign;
    // 是否右对齐
    public boolean rightAlign;
    // 是否上对齐
    public boolean topAlign;
    // 是否下对齐
    public boolean bottomAlign;

    // 默认的对齐范围
    public int defaultAlignDistance = 40;
    // 对齐的间距
    public float alignDistance;

    /**
     * Touch point at ACTION_DOWN, in view-local coordinates.
     */
    public float downX;
    public float downY;
    /**
     * Last left and top set by a drag or by moveTo, and returned by getmLeft and getmTop.
     */
    public int dragLeft;
    public int dragTop;
    /**
     * Right and bottom edges computed during a move and passed to layout().
     */
    public int right;
    public int bottom;
    // 点击的个数，避免拖动一会儿就松手会也同时触发 clickListener
    public int clickCount = 0;

    /**
     * Called on release only when the gesture was not a drag.
     */
    public OnDragViewClickListener onClickListener;

    /**
     * Called on every ACTION_DOWN, before the superclass handles the event.
     */
    public OnDragViewTouchDownListener onTouchDownListener;

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The flags are cleared before the attributes are read, so any attribute missing from XML
        // leaves its flag false.
        leftAlign = false;
        rightAlign = false;
        topAlign = false;
        bottomAlign = false;

        readAttributes(context, attrs);

        setFocusableInTouchMode(true);
        setClickable(true);
        setFocusable(true);
    }

    /**
     * The layout params must be RelativeLayout.LayoutParams or the cast fails; right and bottom
     * become margins, but only left and top are recorded.
     */
    public void moveTo(int left, int top, int right, int bottom) {
        dragLeft = left;
        dragTop = top;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        setLayoutParams(layoutParams);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by styleable index, and the TypedArray is recycled once they are read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DragView);

        leftAlign = attributes.getBoolean(2, false);
        rightAlign = attributes.getBoolean(3, false);
        topAlign = attributes.getBoolean(4, false);
        bottomAlign = attributes.getBoolean(1, false);
        // If the attribute is absent, the snap distance is defaultAlignDistance, 40 pixels.
        alignDistance = attributes.getDimension(0, defaultAlignDistance);
        attributes.recycle();
    }

    public float getAlignDistance() {
        return alignDistance;
    }

    public OnDragViewClickListener getOnDragViewClickListener() {
        return this.onClickListener;
    }

    public OnDragViewTouchDownListener getOnDragViewTouchDownListener() {
        return this.onTouchDownListener;
    }

    /**
     * The ACTION_UP snap does not update dragLeft, so this can differ from getLeft().
     */
    public int getmLeft() {
        return dragLeft;
    }

    public int getmTop() {
        return dragTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh gesture leaves the count at 1, which ACTION_UP reads as a tap.
                clickCount++;
                downX = event.getX();
                downY = event.getY();
                if (null != onTouchDownListener) {
                    onTouchDownListener.onTouchDown(DragView.this);
                }
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;

                // Movement under 5 px on both axes is consumed without moving or counting, so a
                // slightly shaky tap still counts as a click.
                if (Math.abs(moveX) < 5.0f && Math.abs(moveY) < 5.0f)
                    return true;

                // Any real move raises the count above 1, so the release is handled as a drag.
                clickCount++;
                // 拖动
                dragLeft = (int) (getLeft() + moveX);
                dragTop = (int) (getTop() + moveY);
                right = dragLeft + getWidth();
                bottom = dragTop + getHeight();
                // 限制拖出屏幕
                if (dragLeft <= 0) {
                    dragLeft = 0;
                    right = getWidth();
                } else if (right > ((ViewGroup) getParent()).getWidth()) {
                    right = ((ViewGroup) getParent()).getWidth();
                    dragLeft = ((ViewGroup) getParent()).getWidth() - getWidth();
                }

                if (dragTop <= 0) {
                    dragTop = 0;
                    bottom = getHeight();
                } else if (bottom > ((ViewGroup) getParent()).getHeight()) {
                    bottom = ((ViewGroup) getParent()).getHeight();
                    dragTop = ((ViewGroup) getParent()).getHeight() - getHeight();
                }

                // layout() moves the view at once, and the margins keep it there when the parent
                // lays out again.
                layout(dragLeft, dragTop, right, bottom);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.setMargins(dragLeft, dragTop, 0, 0);
                setLayoutParams(layoutParams);

                break;
            // A cancelled gesture resets the counter, so neither a click nor a snap follows.
            case MotionEvent.ACTION_CANCEL:
                clickCount = 0;
                break;
            case MotionEvent.ACTION_UP:
                // The count is 1 only when no move passed the threshold.
                if (clickCount == 1) {
                    if (null != onClickListener)
                        onClickListener.onClick(DragView.this);
                    clickCount = 0;
                    break;
                }
                clickCount = 0;
                // Snap example: with alignDistance 40, getX() of 30 is within range, so with
                // leftAlign set the view moves to x 0 and keeps its y.
                if (getX() <= alignDistance) {

                    if (leftAlign)
                        layout(0, (int) getY(), getWidth(), (int) getY() + getHeight());
                } else if (getX() + getWidth() >= (((ViewGroup) getParent()).getWidth() - alignDistance)) {
                    if (rightAlign)
                        layout(((ViewGroup) getParent()).getWidth() - getWidth(), (int) getY(),
                                ((ViewGroup) getParent()).getWidth(), (int) getY() + getHeight());
                }
                // The vertical check runs separately from the horizontal one, so near a corner the
                // view can snap on both axes.
                if (getY() <= alignDistance) {

                    if (topAlign)
                        layout((int) getX(), 0, (int) getX() + getWidth(),
                                getHeight());
                } else if (getY() + getHeight() >= (((ViewGroup) getParent()).getHeight() - alignDistance)) {
                    if (bottomAlign)
                        layout((int) getX(), ((ViewGroup) getParent()).getHeight() - getHeight(), (int) getX()
                                        + getWidth(),
                                ((ViewGroup) getParent()).getHeight());
                }
                // The margins are copied from the final bounds, whether or not a snap happened.
                RelativeLayout.LayoutParams snapParams = (RelativeLayout.LayoutParams) getLayoutParams();
                snapParams.setMargins(getLeft(), getTop(), 0, 0);
                setLayoutParams(snapParams);

                break;
        }

        // Every event is consumed except ACTION_DOWN, which returns the superclass result.
        return true;
    }

    /**
     * The alignment setters take effect on the next release only.
     */
    public void setAlignDistance(float alignDistance) {
        this.alignDistance = alignDistance;
    }

    public void setBottomAlign(boolean bottomAlign) {
        this.bottomAlign = bottomAlign;
    }

    public void setLeftAlign(boolean leftAlign) {
        this.leftAlign = leftAlign;
    }

    public void setOnDragViewClickListener(DragView.OnDragViewClickListener listener) {
        this.onClickListener = listener;
    }

    public void setOnDragViewTouchDownListener(DragView.OnDragViewTouchDownListener onTouchDownListener) {
        this.onTouchDownListener = onTouchDownListener;
    }

    public void setRightAlign(boolean rightAlign) {
        this.rightAlign = rightAlign;
    }

    public void setTopAlign(boolean topAlign) {
        this.topAlign = topAlign;
    }

    public interface OnDragViewClickListener {
        public abstract void onClick(View view);
    }

    public interface OnDragViewTouchDownListener {
        public abstract void onTouchDown(View view);
    }

}
