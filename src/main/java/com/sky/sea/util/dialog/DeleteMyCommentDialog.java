/*
 * Centered confirmation dialog for deleting a comment. Cancel only closes it. Delete closes it and
 * then hands the clicked view, adapter position and comment to the ICommentItemDialogOnClick
 * callback, which decides what happens next. No animator is overridden, so the popup uses the
 * animation XPopup applies by default.
 */
package com.sky.sea.util.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.sky.sea.callback.ICommentItemDialogOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.ArticleCommentResponse;

public class DeleteMyCommentDialog extends CenterPopupView {
    public Activity activity;
    public ICommentItemDialogOnClick clickListener;
    public ArticleCommentResponse comment;
    /**
     * Adapter position captured at construction and passed back unchanged. If the list shifts
     * before delete is tapped, it may no longer point at comment.
     */
    public int position;

    public DeleteMyCommentDialog(@NonNull Activity activity, ICommentItemDialogOnClick clickListener, ArticleCommentResponse comment, int adapterPosition) {
        super(activity);
        this.activity = activity;
        this.clickListener = clickListener;
        this.comment = comment;
        this.position = adapterPosition;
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
    public void onCreate() {
        super.onCreate();

        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_delete = (TextView) findViewById(R.id.tv_delete);

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. With a null listener, delete
                // behaves the same as cancel.
                dismiss();
                if (clickListener != null) {
                    clickListener.onCommentDialogClickListener(view, position, comment);
                }
            }
        });
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_delete_my_comment_layout;
    }
}
