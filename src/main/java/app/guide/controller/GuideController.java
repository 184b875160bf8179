package app.guide.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.guide.step.GuideStep;
import app.guide.step.shape.HighlightShape;

/**
 * Shows a built guide over the activity, one step at a time, and removes it again.
 */
public class GuideController {

    private static final String PREFS = "app_guide";

    private final GuideBuilder builder;
    private int stepIndex;
    private GuideLayout layout;

    GuideController(GuideBuilder builder) {
        this.builder = builder;
    }

    public boolean isShowing() {
        return layout != null && layout.getParent() != null;
    }

    public void show() {
        Activity activity = builder.activity;
        if (activity == null || activity.isFinishing() || isShowing() || builder.steps.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (builder.label != null && !builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        if (builder.label != null) {
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        stepIndex = 0;
        showStep();
        if (builder.listener != null) {
            builder.listener.onShow(this);
        }
    }

    public void dismiss() {
        if (layout != null && layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
            layout = null;
            if (builder.listener != null) {
                builder.listener.onDismiss(this);
            }
        }
    }

    private void showStep() {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (layout != null) {
            decor.removeView(layout);
        }
        GuideStep step = builder.steps.get(stepIndex);
        layout = new GuideLayout(builder.activity, step);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (step.layoutRes != 0) {
            View hint = LayoutInflater.from(builder.activity).inflate(step.layoutRes, layout, false);
            layout.addView(hint);
            if (step.layoutListener != null) {
                step.layoutListener.onLayout(hint, this);
            }
        }
    }

    /** Next step, or the end of the guide after the last one. */
    private void next() {
        if (stepIndex + 1 < builder.steps.size()) {
            stepIndex++;
            showStep();
        } else {
            dismiss();
        }
    }

    @SuppressLint("ViewConstructor")
    private class GuideLayout extends FrameLayout {
        private final GuideStep step;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        GuideLayout(Context context, GuideStep step) {
            super(context);
            this.step = step;
            this.density = context.getResources().getDisplayMetrics().density;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
        }

        private RectF area(GuideStep.Highlight h) {
            int[] target = new int[2];
            int[] self = new int[2];
            h.view.getLocationInWindow(target);
            getLocationInWindow(self);
            float pad = h.padding * density;
            float left = target[0] - self[0] - pad;
            float top = target[1] - self[1] - pad;
            return new RectF(left, top, left + h.view.getWidth() + 2 * pad, top + h.view.getHeight() + 2 * pad);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB3000000);
            for (GuideStep.Highlight h : step.highlights) {
                RectF r = area(h);
                if (h.shape == HighlightShape.CIRCLE) {
                    canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, clearPaint);
                } else if (h.shape == HighlightShape.OVAL) {
                    canvas.drawOval(r, clearPaint);
                } else if (h.shape == HighlightShape.ROUND_RECTANGLE) {
                    canvas.drawRoundRect(r, h.round * density, h.round * density, clearPaint);
                } else {
                    canvas.drawRect(r, clearPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            for (GuideStep.Highlight h : step.highlights) {
                if (area(h).contains(event.getX(), event.getY())) {
                    if (h.options != null && h.options.onClickListener != null) {
                        h.options.onClickListener.onClick(h.view);
                    }
                    if (step.autoDismiss || step.cancelableAnywhere) {
                        next();
                    }
                    return true;
                }
            }
            if (step.cancelableAnywhere || builder.cancelable) {
                next();
            }
            return true;
        }
    }
}
