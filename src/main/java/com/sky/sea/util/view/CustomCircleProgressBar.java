/*
 * Draws a grey ring with a gold arc from 12 o'clock clockwise, sweeping 3.6 degrees per unit of
 * progress from 0 to 100. updateProgress runs a linear ValueAnimator between two clamped values
 * and redraws on each frame. Only when an animation's final frame lands on 100 does it call the
 * listener. setProgressByInit and resetProgress jump without animating. Any call that starts or
 * stops animating first cancels the running animator, so at most one animator drives the progress.
 */
package com.sky.sea.util.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.sky.sea.callback.IProgressMaxListener;

/**
 * The reading progress ring: a grey circle with a gold arc for the progress, 0 to 100. Progress
 * moves smoothly from one value to the next; reaching the maximum is reported to the listener.
 */
public class CustomCircleProgressBar extends View {
    private static final int MAX_PROGRESS = 100;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Kept as a float so in-between animation frames draw a smooth arc.
     */
    private float progress;
    private ValueAnimator animator;
    private IProgressMaxListener progressMaxListener;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp in pixels, for example 9px at density 3, shared by both rings so they overlap
        // exactly.
        float strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps only on the progress arc, so its ends look rounded over the flat grey ring.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F9AE04"));
    }

    public int getMaxProgress() {
        return MAX_PROGRESS;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgressMaxListener(IProgressMaxListener progressMaxListener) {
        this.progressMaxListener = progressMaxListener;
    }

    /**
     * Sets the progress at once, without animation and without telling the listener.
     */
    public void setProgressByInit(int progress) {
        cancelAnimation();
        // Clamped to 0..100: -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    /**
     * Stops any running animation and empties the ring.
     */
    public void resetProgress() {
        setProgressByInit(0);
    }

    /**
     * Moves the progress from {@code from} to {@code to} over {@code seconds}; the listener hears
     * of it when the maximum is reached.
     */
    public void updateProgress(int from, int to, int seconds) {
        cancelAnimation();
        // Both ends are clamped, so a request from 80 to 130 animates 80 to 100 and still reaches
        // the maximum.
        final int start = Math.max(0, Math.min(MAX_PROGRESS, from));
        final int end = Math.max(0, Math.min(MAX_PROGRESS, to));
        animator = ValueAnimator.ofFloat(start, end);
        // Negative seconds count as 0, so the animator jumps straight to its end value.
        animator.setDuration(Math.max(0, seconds) * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat was given floats, so each animated value is a Float.
                progress = (float) animation.getAnimatedValue();
                invalidate();
                // The final frame sets progress to exactly end and fires the listener only if end
                // is 100. A cancelled animation never reaches this frame, so it never fires.
                if (animation.getAnimatedFraction() >= 1f) {
                    progress = end;
                    if (end >= MAX_PROGRESS && progressMaxListener != null) {
                        progressMaxListener.onProgressMaxListener(progress);
                    }
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed before cancelling, so the old animator cannot write progress
            // or call the listener once a new one has taken over.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator once the view is detached.
        cancelAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke so the stroke is not cut off at the view's edges.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // For example progress 25 sweeps 90 degrees, from 12 o'clock to 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
