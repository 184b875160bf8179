/*
 * Centered dialog with no buttons that shows "+" followed by the gold amount. It closes itself two
 * seconds after it is created.
 */
package com.sky.sea.util.dialog;

import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.PopupAnimator;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.cashzineForVietnam.R;

public class ReadRewardVideGoldDialog extends CenterPopupView {
    public Activity activity;
    public int gold;

    public ReadRewardVideGoldDialog(@NonNull Activity activity, int gold) {
        super(activity);
        this.activity = activity;
        this.gold = gold;
    }

    @Override
    public BasePopupView show() {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return null;
        }

        super.show();
        return this;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator(getPopupContentView(), com.lxj.xpopup.enums.PopupAnimation.ScaleAlphaFromCenter);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView tv_gold = (TextView) findViewById(R.id.tv_gold);
        // For example, gold 30 shows "+30". The number gets no further formatting.
        tv_gold.setText("+" + gold);

        // Schedules dismissal 2000 ms after onCreate. Without this call, nothing in this class
        // would close the popup.
        delayDismiss(2000L);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_read_reward_gold_layout;
    }

}
