// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only what this app calls.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * Scales and fades the content about its centre. The stand-in switches between the two states at
 * once instead of over time, so a shown popup is fully visible without waiting for frames.
 */
public class ScaleAlphaAnimator extends PopupAnimator {

    public ScaleAlphaAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimator() {
        if (targetView == null) {
            return;
        }
        targetView.setAlpha(0f);
        targetView.setScaleX(0.85f);
        targetView.setScaleY(0.85f);
    }

    @Override
    public void animateShow() {
        if (targetView == null) {
            return;
        }
        targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
        targetView.setPivotY(targetView.getMeasuredHeight() / 2f);
        targetView.setAlpha(1f);
        targetView.setScaleX(1f);
        targetView.setScaleY(1f);
    }

    @Override
    public void animateDismiss() {
        if (targetView == null) {
            return;
        }
        targetView.setAlpha(0f);
        targetView.setScaleX(0.85f);
        targetView.setScaleY(0.85f);
    }
}
