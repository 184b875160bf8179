/*
 * Centered XPopup dialog with one OK button, tv_ok, which only closes it. The content comes from
 * the layout returned by getImplLayoutId, and the popup scales and fades in from the center. It is
 * not shown once its host activity is gone.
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

public class AdNotAvailableDialog extends CenterPopupView {
    public Activity activity;

    public AdNotAvailableDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public BasePopupView show() {
        // Showing is skipped when the host activity is destroyed or finishing, so no popup is
        // attached to a window that is going away. Callers then get null instead of the popup and
        // must check for it before chaining calls.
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

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ad_not_available_layout;
    }

}
