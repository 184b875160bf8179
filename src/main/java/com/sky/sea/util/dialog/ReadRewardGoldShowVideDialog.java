/*
 * Centered dialog showing a gold amount, with three ways out. tv_open notifies the
 * RewardDialogClick listener and closes, while the close icon and tv_continue_read only close.
 * tv_open's label is formatted with videoCoins, and tv_mute_tip shows the gold amount in three
 * font sizes.
 */
package com.sky.sea.util.dialog;

import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.PopupAnimator;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.callback.RewardDialogClick;
import com.sky.sea.cashzineForVietnam.R;

public class ReadRewardGoldShowVideDialog extends CenterPopupView {
    public Activity activity;
    /**
     * Rendered after a "+" in tv_mute_tip. videoCoins is a separate amount, shown only on tv_open.
     */
    public int goldAmount;
    public int videoCoins;
    public RewardDialogClick rewardListener;

    public ReadRewardGoldShowVideDialog(@NonNull Activity activity, int goldAmount, int videoCoins, RewardDialogClick rewardDialogClick) {
        super(activity);
        this.activity = activity;
        this.videoCoins = videoCoins;
        this.goldAmount = goldAmount;
        this.rewardListener = rewardDialogClick;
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

        TextView tv_open = (TextView) findViewById(R.id.tv_open);
        TextView tv_continue_read = (TextView) findViewById(R.id.tv_continue_read);
        TextView tv_mute_tip = (TextView) findViewById(R.id.tv_mute_tip);
        // Concatenating with "" turns videoCoins into a string, so the format placeholder receives
        // text.
        tv_open.setText(activity.getString(R.string.watch__video_coins, videoCoins + ""));


        String amount = goldAmount + "";

        // The text is "+", then the amount, then the add_gold string, and the spans are placed by
        // index using amount's length. For example, goldAmount 50 gives "+50" plus the suffix: "+"
        // (index 0 to 1) at 26, "50" (1 to 3) at 38, and index 3 to the end at 17. Passing true to
        // AbsoluteSizeSpan makes these sizes dip.
        String rewardAmount = "+" + amount + activity.getString(R.string.add_gold);
        SpannableString spannableString = new SpannableString(rewardAmount);
        AbsoluteSizeSpan ass0 = new AbsoluteSizeSpan(26, true);
        spannableString.setSpan(ass0, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(38, true);
        spannableString.setSpan(ass, 1, 1 + amount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(17, true);
        spannableString.setSpan(ass1, 1 + amount.length(), rewardAmount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_mute_tip.setText(spannableString);
        ImageView iv_dlg_close = (ImageView) findViewById(R.id.iv_dlg_close);

        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the tapped view before dismiss runs. With a null listener,
                // this button only closes the dialog.
                if (rewardListener != null) {
                    rewardListener.onRewardClickListener(view);
                }
                dismiss();
            }
        });

        iv_dlg_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Continue reading goes through onContinueClick, which only dismisses, the same as the
        // close icon.
        tv_continue_read.setOnClickListener(v -> {
            onContinueClick(v);
        });
    }

    private void onContinueClick(View v) {
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_read_reward_gold_show_video_layout;
    }
}
