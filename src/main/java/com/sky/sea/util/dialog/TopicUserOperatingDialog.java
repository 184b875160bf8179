package com.sky.sea.util.dialog;

import app.user.model.UserPrefs;
import app.jump.JumpAction;
import app.locale.LocaleUtils;
import app.util.ScreenUtils;
import app.event.TodoEvents;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.response.GetTopicViewPointArticleDetailResponse;

//用户针对话题的操作
public class TopicUserOperatingDialog extends BottomPopupView implements View.OnClickListener {

    public Activity activity;

    //话题文章
    public GetTopicViewPointArticleDetailResponse article;

    public TopicUserOperatingDialog(@NonNull Activity activity, GetTopicViewPointArticleDetailResponse article) {
        super(activity);
        this.activity = activity;
        this.article = article;
    }

    @Override
        public int getImplLayoutId() {
        return R.layout.dialog_topic_user_operating_layout;
    }

    @Override
    public BasePopupView show() {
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
        //评论
        LinearLayout llTopicComment = (LinearLayout)findViewById(R.id.ll_topic_comment);
        //点赞
        LinearLayout llTopicPraise = (LinearLayout)findViewById(R.id.ll_topic_praise);
        //点赞文本
        TextView tvTopicPraise = (TextView)findViewById(R.id.tv_topic_praise);
        //点赞图标
        ImageView ivTopicPraise = (ImageView)findViewById(R.id.iv_topic_praise);
        //举报
        LinearLayout llTopicReport = (LinearLayout)findViewById(R.id.ll_topic_report);
        //删除
        LinearLayout llTopicDelete = (LinearLayout)findViewById(R.id.ll_topic_delete);
        //删除头部分割线
        View vTopicDelete = findViewById(R.id.v_topic_delete);
        //取消
        TextView ivCancel = (TextView)findViewById(R.id.tv_cancle_dialog);

        if (article != null){
            //当前用户是否点赞
            if (!TextUtils.isEmpty(article.getIsZan()) && "1".equals(article.getIsZan())){
                //取消点赞
                tvTopicPraise.setText(R.string.unlike);
                //设置字体颜色
                tvTopicPraise.setTextColor(ContextCompat.getColor(activity,R.color.red_e70034));
                //图标点赞
                ivTopicPraise.setImageResource(R.mipmap.icon_topic_praise_yes);

            }else {
                //点赞
                tvTopicPraise.setText(R.string.like);
                //设置字体颜色
                tvTopicPraise.setTextColor(ContextCompat.getColor(activity,R.color.black_333333));
                //图标没有点赞
                ivTopicPraise.setImageResource(R.mipmap.icon_topic_praise);
            }
        }



        //当前这个文章是不是由当前用户发布
        if (article != null && !TextUtils.isEmpty(article.getUserId()) && UserPrefs.getOpenId().equals(article.getUserId()) && article.getIsDelete() != 1){
            // Delete shows only when the article's non-empty user id equals UserPrefs.getOpenId()
            // and isDelete is not 1. An own article with isDelete 0 shows it; with isDelete 1 it
            // is hidden. The divider above it follows the same visibility.
            vTopicDelete.setVisibility(View.VISIBLE);
            llTopicDelete.setVisibility(View.VISIBLE);
        }else {
            vTopicDelete.setVisibility(View.GONE);
            llTopicDelete.setVisibility(View.GONE);
        }

        // The four action rows share onClick below, while cancel has its own handler.
        llTopicComment.setOnClickListener(this);
        llTopicPraise.setOnClickListener(this);
        llTopicReport.setOnClickListener(this);
        llTopicDelete.setOnClickListener(this);
        ivCancel.setOnClickListener(this::onCancelClick);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Each posted value is null, so an event only signals which action was chosen.
            case R.id.ll_topic_comment:
                //评论
                TodoEvents.getInstance().getEvent(JumpAction.TopicComment).postValue(null);
                dismiss();
                break;
            case R.id.ll_topic_delete:
                //删除
                TodoEvents.getInstance().getEvent(JumpAction.TopicDelete).postValue(null);
                dismiss();
                break;
            case R.id.ll_topic_praise:
                //点赞
                TodoEvents.getInstance().getEvent(JumpAction.TopicPraise).postValue(null);
                dismiss();
                break;
            case R.id.ll_topic_report:
                // The complaint URL is the article's complaint link with the language code and
                // article id appended directly. For example, language "en" and article 42 give
                // link + "lancode=en&aid=42&".
                if (article != null){
                    //跳转到举报页面
                    activity.startActivity(TaskContreActivity.getIntent(activity,article.getComplainUrl()
                            + "lancode=" + LocaleUtils.getLanguage()+ "&aid=" + article.getArticleId() + "&"));

                }

                // Closes even when article is null and nothing was opened.
                dismiss();
                break;
        }
    }


    private void onCancelClick(View view){
        dismiss();
    }


    @Override
    public void onDismiss() {
        super.onDismiss();

    }


}
