/*
 * Centered dialog that reports an ad-view reward. onCreate fills tv_reward_gold from one of two
 * format strings using rewardAmount, and tv_ok closes the dialog. Showing is skipped when the host
 * activity is destroyed or finishing.
 */
package com.sky.sea.util.dialog;

import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.PopupAnimator;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.cashzineForVietnam.R;

public class AdViewRewardSuccessDialog extends CenterPopupView {
    public Activity activity;
    /**
     * Passed unchanged as the format argument, so it appears exactly as the caller formatted it.
     */
    public String rewardAmount;
    /**
     * Chooses the text in onCreate: true uses the view_reward_tips string and false uses the
     * view_reward_success string. Both take rewardAmount as their only argument.
     */
    public boolean showTips;

    public AdViewRewardSuccessDialog(@NonNull Activity activity, String rewardAmount, boolean showTips) {
        super(activity);
        this.activity = activity;
        this.rewardAmount = rewardAmount;
        this.showTips = showTips;
    }

    @Override
    public BasePopupView show() {
        // Returns null instead of the popup when the activity is gone, so callers must check the
        // result before chaining on it.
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

        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        TextView tv_reward_gold = (TextView) findViewById(R.id.tv_reward_gold);

        if (showTips) {
            tv_reward_gold.setText(activity.getString(R.string.view_reward_tips, rewardAmount));
        } else {
            tv_reward_gold.setText(activity.getString(R.string.view_reward_success, rewardAmount));
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ad_viewing_rewards_layout;
    }

}
