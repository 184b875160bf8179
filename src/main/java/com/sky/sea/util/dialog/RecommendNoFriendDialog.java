/*
 * Shows a centered popup with one confirm button that opens MainActivity on its TAB2 tab and then
 * closes the popup. The Activity given at construction serves both purposes: it starts
 * MainActivity, and show() checks it and refuses to display the popup once that Activity is gone.
 * The popup appears with a scale-and-fade animation from the center.
 */
package com.sky.sea.util.dialog;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.main.MainActivity;

//未邀请好友
public class RecommendNoFriendDialog extends CenterPopupView {

    /**
     * Kept for the popup's whole life so the click handler can start MainActivity from it and
     * show() can check its state.
     */
    public Activity activity;

    public RecommendNoFriendDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
        public int getImplLayoutId() {
        return R.layout.dialog_recommend_no_friend_layout;
    }

    @Override
    public BasePopupView show() {
        // Returns null instead of this when the Activity is missing, destroyed or finishing, so a
        // caller that chains on the result must handle null.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()){
            return null;
        }
        super.show();
        return this;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return new ScaleAlphaAnimator(getPopupContentView(), PopupAnimation.ScaleAlphaFromCenter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvOkDialog = (TextView)findViewById(R.id.tv_ok);
        tvOkDialog.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // Opens MainActivity on its TAB2 tab with "0" as the extra argument, then calls
                // dismiss on this dialog.
                activity.startActivity(MainActivity.getIntent(activity, MainActivity.TAB2,"0"));
                RecommendNoFriendDialog.this.dismiss();
            }
        });
    }


}
