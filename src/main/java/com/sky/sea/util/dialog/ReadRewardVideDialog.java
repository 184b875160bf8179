/*
 * Centered dialog whose tv_open button is labelled from the watch__video_coins string with
 * videoCoins. Tapping tv_open notifies the RewardDialogClick listener and then closes; the close
 * icon only closes. Showing is skipped when the host activity is destroyed or finishing.
 */
package com.sky.sea.util.dialog;

import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.PopupAnimator;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.callback.RewardDialogClick;
import com.sky.sea.cashzineForVietnam.R;

public class ReadRewardVideDialog extends CenterPopupView {
    public Activity activity;
    public int videoCoins;
    public RewardDialogClick rewardListener;

    public ReadRewardVideDialog(@NonNull Activity activity, int videoCoins, RewardDialogClick rewardDialogClick) {
        super(activity);
        this.activity = activity;
        this.videoCoins = videoCoins;
        this.rewardListener = rewardDialogClick;
    }

    @Override
    public BasePopupView show() {
        // Returns null instead of the popup in that case, so callers must check the result before
        // using it.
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
        // Concatenating with "" turns the int into a string, so the format placeholder receives
        // text.
        tv_open.setText(activity.getString(R.string.watch__video_coins, videoCoins + ""));
        ImageView iv_dlg_close = (ImageView) findViewById(R.id.iv_dlg_close);

        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called with the tapped view before dismiss. If the listener is
                // null, the button only closes the dialog.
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
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_read_reward_layout;
    }

}
