/*
 * Centered dialog about a mute. When muteType is "1" it shows a temporary mute with the remaining
 * time rounded up to days, hours or minutes; when it is "2" it shows the permanent-mute text.
 * tv_open opens the link of the page-menu item app_h5_article_comment_forbidden in
 * TaskContreActivity, and the close icon only dismisses.
 */
package com.sky.sea.util.dialog;

import app.util.TextLinkUtil;
import app.util.PageMenuUtil;
import app.util.AppLauncher;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.PopupAnimator;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;

public class BeingBannedDialog extends CenterPopupView {
    public Activity activity;
    public String muteType;
    /**
     * Remaining mute time in milliseconds, read only when muteType is "1".
     */
    public long muteDuration;

    public BeingBannedDialog(@NonNull Activity activity, String muteType, long muteDuration) {
        super(activity);
        this.activity = activity;
        this.muteType = muteType;
        this.muteDuration = muteDuration;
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
        TextView tv_mute_tip = (TextView) findViewById(R.id.tv_mute_tip);
        ImageView iv_dlg_close = (ImageView) findViewById(R.id.iv_dlg_close);
        if (muteType.equals("1")) {
            String remainTime;

            // Each branch divides by its unit and adds 1 before the string is appended; evaluation
            // runs left to right, so this addition is numeric. For example, 5,400,000 ms (90
            // minutes) is above one hour: 5400000 / 3600000 = 1, plus 1, gives "2" followed by the
            // hour string. Exactly 86,400,000 ms is not above one day, so it falls to hours and
            // shows 25. Any duration of one minute or less shows 1 minute.
            if (muteDuration > (24 * 60 * 60 * 1000)) {
                remainTime = muteDuration / (24 * 60 * 60 * 1000) + 1 + AppLauncher.getString(activity, R.string.day_end);
            } else if (muteDuration > (60 * 60 * 1000)) {
                remainTime = muteDuration / (60 * 60 * 1000) + 1 + AppLauncher.getString(activity, R.string.hour);
            } else if (muteDuration > (60 * 1000)) {
                remainTime = muteDuration / (60 * 1000) + 1 + AppLauncher.getString(activity, R.string.minute);
            } else {
                remainTime = 1 + AppLauncher.getString(activity, R.string.minute);
            }

            String text = activity.getString(R.string.temporarily_mute, remainTime);

            TextLinkUtil.setLinkText(getContext(), tv_mute_tip, text, remainTime);

        } else if (muteType.equals("2")) {
            tv_mute_tip.setText(R.string.permanent_mute);
        }

        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = PageMenuUtil.getPageMenuItem("app_h5_article_comment_forbidden").getLinkurl();
                activity.startActivity(TaskContreActivity.getIntent(activity, url));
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
        return R.layout.dialog_being_banned_layout;
    }
}
