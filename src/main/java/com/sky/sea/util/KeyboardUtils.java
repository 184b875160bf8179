package com.sky.sea.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Shows and hides the soft keyboard and reports its height as it opens and closes. The height is
 * what the keyboard takes off the window's visible area (0 when it is closed).
 */
public final class KeyboardUtils {

    /**
     * Heights at or below this are bars (navigation, status), not a keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 80;
    private static final int TAG_ON_GLOBAL_LAYOUT_LISTENER = -8;

    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(int keyboardHeight);
    }

    // ---- show ----

    public static void showSoftInput(final View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(View view) {
        showSoftInput(view);
    }

    // ---- hide ----

    public static void hideSoftInput(final View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(final Activity activity) {
        if (activity == null) return;
        hideSoftInput(activity.getWindow());
    }

    public static void hideSoftInput(final Window window) {
        if (window == null) return;
        View view = window.getCurrentFocus();
        if (view == null) {
            view = window.getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(Window window) {
        hideSoftInput(window);
    }

    // ---- state ----

    public static boolean isKeyboardShowing(Activity activity) {
        return activity != null && getDecorViewInvisibleHeight(activity.getWindow()) > 0;
    }

    /**
     * How much of the window the keyboard covers, in pixels; 0 when none is open.
     */
    private static int getDecorViewInvisibleHeight(final Window window) {
        if (window == null) return 0;
        final View decorView = window.getDecorView();
        final Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        float density = decorView.getResources().getDisplayMetrics().density;
        return delta > MIN_KEYBOARD_HEIGHT_DP * density ? delta : 0;
    }

    // ---- height changes ----

    /**
     * Calls the listener with the keyboard height each time it changes, until
     * {@link #unregisterSoftInputChangedListener(Window)}. One listener per window: a new one
     * replaces the old.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null) return;
        registerSoftInputChangedListener(activity.getWindow(), listener);
    }

    public static void registerSoftInputChangedListener(final Window window, final OnSoftInputChangedListener listener) {
        if (window == null || listener == null) return;
        final int flags = window.getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        unregisterSoftInputChangedListener(window);
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        final int[] lastHeight = {getDecorViewInvisibleHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getDecorViewInvisibleHeight(window);
                if (lastHeight[0] != height) {
                    listener.onSoftInputChanged(height);
                    lastHeight[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, onGlobalLayoutListener);
    }

    public static void unregisterSoftInputChangedListener(final Window window) {
        if (window == null) return;
        final View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object tag = contentView.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            contentView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null);
        }
    }

    public static void observeKeyboardHeight(Activity activity, OnSoftInputChangedListener listener) {
        registerSoftInputChangedListener(activity, listener);
    }

    public static void setOnKeyboardChangeListener(Activity activity, final OnKeyboardChangeListener listener) {
        if (listener == null) return;
        registerSoftInputChangedListener(activity, new OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                listener.onKeyboardChange(height);
            }
        });
    }
}
