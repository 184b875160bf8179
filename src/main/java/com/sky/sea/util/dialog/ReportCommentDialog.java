/*
 * Shows a bottom sheet for reporting one article comment, with a report row and a cancel text.
 * Tapping report builds a web page URL from a configured page-menu link plus the comment and
 * article ids, opens it in TaskContreActivity and closes the sheet. Cancel only closes the sheet.
 * The sheet is not shown once its Activity is gone, and it spans the screen width unless a maximum
 * width was configured.
 */
package com.sky.sea.util.dialog;

import app.util.PageMenuUtil;
import app.util.ScreenUtils;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.response.ArticleCommentResponse;

//举报评论
public class ReportCommentDialog extends BottomPopupView {

    public Activity activity;
    //举报的评论对象
    public ArticleCommentResponse comment;

    public ReportCommentDialog(@NonNull Activity activity, ArticleCommentResponse comment) {
        super(activity);
        this.activity = activity;
        this.comment = comment;
    }

    @Override
        public int getImplLayoutId() {
        return R.layout.dialog_report_comment_layout;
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
        // When popupInfo.maxWidth is 0, the width falls back to the whole screen width (factor 1F). Any other
        // value is used as it is.
        return popupInfo.maxWidth== 0? (int) (ScreenUtils.getScreenWidth(getContext())*1F):popupInfo.maxWidth;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //举报评论
        LinearLayout llCommentReport = (LinearLayout)findViewById(R.id.ll_comment_report);
        //取消
        TextView tvCancel = (TextView)findViewById(R.id.tv_cancle_dialog);

        //点击取消
        tvCancel.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                ReportCommentDialog.this.dismiss();
            }

        });

        //点击举报
        llCommentReport.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // With no comment or no context the tap is ignored and the sheet stays open.
                if (comment != null && getContext() != null){
                    // The query text is appended straight onto the page-menu link, so the link
                    // itself decides the separator. For comment id 5 on article 9 the tail is
                    // "messageId=5&itemId=9&itemType=1&".
                    String URL = PageMenuUtil.getPageMenuItem("app_h5_comment_report_page").getLinkurl()
                            + "messageId=" + comment.getCommendId() + "&itemId=" + comment.getArticleId() + "&itemType=1&";
                    //开启举报评论页面
                    getContext().startActivity(TaskContreActivity.getIntent(getContext(), URL));
                    // Dismissed only after the report page has been started, and only on this
                    // branch.
                    ReportCommentDialog.this.dismiss();
                }
            }

        });


    }


}
