// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * A popup laid over its activity: show() adds it, full screen, to the activity's decor view, with
 * the layout of getImplLayoutId() inflated into a content box that the subclass places (centre,
 * bottom, next to a view). The screen behind is dimmed when hasShadowBg; a touch outside the box
 * or Back dismisses it when the options allow; dismiss() removes it.
 *
 * onCreate() is called once, before the first showing; onShow() when the popup is on screen,
 * onDismiss() after it is dismissed.
 */
public abstract class BasePopupView extends FrameLayout {

    private enum Status { SHOWING, SHOW, DISMISS }

    public PopupInfo popupInfo;

    private Status status = Status.DISMISS;
    private boolean created;
    private FrameLayout contentBox;
    private PopupAnimator animator;

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupInfo = new PopupInfo();
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content box in px; 0 for no limit. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** Largest height of the content box in px; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** The box that holds the inflated layout. */
    public View getPopupContentView() {
        return contentBox;
    }

    /** Called once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Called when the popup is on screen. */
    protected void onShow() {
    }

    /** Called after the popup is dismissed. */
    protected void onDismiss() {
    }

    /** Whether the popup is on screen. */
    public boolean isShow() {
        return status != Status.DISMISS;
    }

    /** Whether the popup is not on screen (not yet shown, or dismissed). */
    public boolean isDismiss() {
        return status == Status.DISMISS;
    }

    public void dismiss() {
        if (status == Status.DISMISS) {
            return;
        }
        removeCallbacks(dismissTask);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        if (animator != null) {
            animator.animateDismiss();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        status = Status.DISMISS;
        onDismiss();
    }

    public void delayDismiss(long delay) {
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, delay);
    }

    /** Where the content box sits in the full-screen popup. */
    FrameLayout.LayoutParams contentBoxParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
    }

    /** Called after the popup is added and measured; moves the box where it belongs. */
    void placeContentBox(FrameLayout box) {
    }

    public BasePopupView show() {
        if (status != Status.DISMISS) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return this;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        status = Status.SHOWING;
        if (!created) {
            created = true;
            contentBox = new SizeLimitedFrame(getContext());
            addView(contentBox, contentBoxParams());
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, true);
            }
            onCreate();
        }
        if (status == Status.DISMISS) {
            // dismissed from onCreate
            return this;
        }
        int width = decor.getWidth() > 0 ? decor.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : getResources().getDisplayMetrics().heightPixels;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        placeContentBox(contentBox);
        animator = getPopupAnimator();
        if (animator != null) {
            animator.initAnimator();
            animator.animateShow();
        }
        requestFocus();
        post(new Runnable() {
            @Override
            public void run() {
                if (status != Status.SHOWING) {
                    return;
                }
                status = Status.SHOW;
                if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
                    EditText editText = firstEditText(contentBox);
                    if (editText != null && popupInfo.autoFocusEditText) {
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
                onShow();
            }
        });
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            Rect box = new Rect();
            if (contentBox != null) {
                contentBox.getHitRect(box);
            }
            if (!box.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        // the popup takes every touch, so nothing behind it is touched
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The content box, no wider than getMaxWidth() and no higher than getMaxHeight(). A layout that
     * asks for match_parent width gets all of that width (the room given, capped at getMaxWidth()).
     */
    private final class SizeLimitedFrame extends FrameLayout {
        SizeLimitedFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            boolean fill = getChildCount() > 0 && getChildAt(0).getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
            super.onMeasure(limit(widthMeasureSpec, getMaxWidth(), fill), limit(heightMeasureSpec, getMaxHeight(), false));
        }

        private int limit(int spec, int max, boolean fill) {
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            if (max > 0) {
                size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max);
                mode = mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode;
            }
            return MeasureSpec.makeMeasureSpec(size, fill && mode == MeasureSpec.AT_MOST ? MeasureSpec.EXACTLY : mode);
        }
    }
}
