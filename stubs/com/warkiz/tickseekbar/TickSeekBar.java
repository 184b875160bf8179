// Stand-in for TickSeekBar (com.warkiz.tickseekbar), which no registry serves: only what this app calls.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from min to max. With ticks (tsb_ticks_count of at least 2, evenly spaced) the
 * thumb always rests on a tick. The layout sets tsb_min, tsb_max, tsb_progress and
 * tsb_ticks_count in the app namespace.
 */
public class TickSeekBar extends View {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private float min;
    private float max;
    private float progress;
    private int ticksCount;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        min = attrs == null ? 0 : attrs.getAttributeFloatValue(APP_NS, "tsb_min", 0);
        max = attrs == null ? 100 : attrs.getAttributeFloatValue(APP_NS, "tsb_max", 100);
        ticksCount = attrs == null ? 0 : attrs.getAttributeIntValue(APP_NS, "tsb_ticks_count", 0);
        if (max <= min) {
            max = min + 100;
        }
        progress = snap(attrs == null ? min : attrs.getAttributeFloatValue(APP_NS, "tsb_progress", min));
    }

    public float getMax() {
        return max;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        update(progress, false);
    }

    private float snap(float value) {
        value = Math.max(min, Math.min(max, value));
        if (ticksCount >= 2) {
            float step = (max - min) / (ticksCount - 1);
            value = min + Math.round((value - min) / step) * step;
        }
        return value;
    }

    private int thumbPosition() {
        if (ticksCount < 2) {
            return 0;
        }
        return Math.round((progress - min) / ((max - min) / (ticksCount - 1)));
    }

    private void update(float value, boolean fromUser) {
        float snapped = snap(value);
        if (snapped == progress) {
            return;
        }
        progress = snapped;
        invalidate();
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progressFloat = progress;
            params.progress = Math.round(progress);
            params.fromUser = fromUser;
            params.thumbPosition = thumbPosition();
            listener.onSeeking(params);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + 10 * density;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    private float xOf(float value) {
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(2 * density);
        // This stub fixes the track, tick and thumb colours here. The library takes them from
        // layout attributes such as tsb_thumb_color and tsb_track_progress_color, which this stub
        // ignores.
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        paint.setColor(0xFFFF2822);
        canvas.drawLine(trackLeft(), y, xOf(progress), y, paint);
        if (ticksCount >= 2) {
            for (int i = 0; i < ticksCount; i++) {
                float value = min + i * (max - min) / (ticksCount - 1);
                paint.setColor(value <= progress ? 0xFFFF2822 : 0xFFD7D7D7);
                canvas.drawCircle(xOf(value), y, 4 * density, paint);
            }
        }
        paint.setColor(0xFFFF2822);
        canvas.drawCircle(xOf(progress), y, 9 * density, paint);
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        return width <= 0 ? min : min + (x - trackLeft()) / width * (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                update(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                update(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                update(valueAt(event.getX()), true);
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }
}
