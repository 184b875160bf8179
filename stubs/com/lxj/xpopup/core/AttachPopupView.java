// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup next to the builder's atView: above it when isShowUpToTarget(), else below it, its left
 * edge at the view's left edge as far as the screen allows.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    /** By default above the view when the view sits in the lower half of the screen. */
    protected boolean isShowUpToTarget() {
        View atView = popupInfo.getAtView();
        if (atView == null) {
            return false;
        }
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        return location[1] + atView.getHeight() / 2 > getResources().getDisplayMetrics().heightPixels / 2;
    }

    @Override
    FrameLayout.LayoutParams contentBoxParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    void placeContentBox(FrameLayout box) {
        View atView = popupInfo.getAtView();
        if (atView == null) {
            return;
        }
        int[] anchor = new int[2];
        atView.getLocationOnScreen(anchor);
        int[] self = new int[2];
        getLocationOnScreen(self);
        boolean up = isShowUpToTarget();
        int x = anchor[0] - self[0];
        x = Math.max(0, Math.min(x, getMeasuredWidth() - box.getMeasuredWidth()));
        int y = up ? anchor[1] - self[1] - box.getMeasuredHeight() : anchor[1] - self[1] + atView.getHeight();
        box.setTranslationX(x);
        box.setTranslationY(Math.max(0, y));
    }
}
