/*
 * Shows a bottom sheet asking the user to confirm cancelling a topic vote. The confirm row reports
 * the list position given at construction to an ITopicItemOnClick listener and closes the sheet;
 * the cancel text only closes it. The sheet is not shown once its Activity is gone, and it spans
 * the full screen width unless a maximum width was configured.
 */
package com.sky.sea.util.dialog;

import app.util.ScreenUtils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.sky.sea.callback.ITopicItemOnClick;
import com.sky.sea.cashzineForVietnam.R;

//话题投票取消
public class TopicCancelVoteDialog extends BottomPopupView {

    public Activity activity;

    /**
     * Optional callback for the confirm row.
     */
    public ITopicItemOnClick listener;

    /**
     * Row index passed back unchanged. The sheet does not use it otherwise.
     */
    public int position;

    public TopicCancelVoteDialog(@NonNull Activity activity, int position,ITopicItemOnClick listener) {
        super(activity);
        this.activity = activity;
        this.position = position;
        this.listener = listener;
    }

    @Override
        public int getImplLayoutId() {
        return R.layout.dialog_cancel_topic_vote_layout;
    }

    @Override
    public BasePopupView show() {
        // A null return instead of this tells the caller that nothing was shown.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()){
            return null;
        }
        super.show();
        return this;
    }

    @Override
    public int getMaxWidth() {
        // When popupInfo.maxWidth is 0, the width falls back to the full screen width.
        return popupInfo.maxWidth== 0? (int) (ScreenUtils.getScreenWidth(getContext())*1F):popupInfo.maxWidth;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout llCancelVote = (LinearLayout)findViewById(R.id.ll_cancel_vote);
        TextView tvCancel = (TextView)findViewById(R.id.tv_cancle_dialog);
        llCancelVote.setOnClickListener(this::onConfirmClick);
        tvCancel.setOnClickListener(this:: onCancelClick);
    }

    /**
     * The listener gets the clicked view and the position given at construction. The dialog calls
     * dismiss even when no listener is set.
     */
    private void onConfirmClick(View view){
        if (listener != null){
            // The listener is called before dismiss starts, with the clicked confirm row as the
            // view.
            listener.onInItemViewClickListener(view,position);
        }

        dismiss();
    }


    private void onCancelClick(View view){
        dismiss();
    }


    @Override
    public void onDismiss() {
        super.onDismiss();

    }


}
