/*
 * Shows a bottom sheet with a text box for writing a comment, which may be addressed to an
 * existing comment, and hands the trimmed text to a caller-supplied listener. The listener, target
 * comment and list position given at construction are passed back unchanged on send; the sheet
 * itself neither posts anything nor closes on send. It also shows a policy notice with a
 * link-styled phrase that opens the comment policy page. It asks for keyboard focus half a second
 * after creation and switches the send button between red and gray as the box fills or empties.
 */
package com.sky.sea.util.dialog;

import app.util.AppLauncher;
import app.util.PageMenuUtil;
import app.util.TextLinkUtil;
import app.util.ScreenUtils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.sky.sea.callback.ICommentItemDialogOnClick;
import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.home.TaskContreActivity;
import com.sky.sea.net.response.ArticleCommentResponse;
import com.sky.sea.util.KeyboardUtils;

//发送评论
public class SendCommentDialog extends BottomPopupView {

    public Activity activity;

    /**
     * Receives send taps. When it is null, the send button does nothing.
     */
    public ICommentItemDialogOnClick listener;

    public ArticleCommentResponse comment;

    /**
     * The list position, handed back to the listener untouched so the caller can find the related
     * row.
     */
    public int position;

    public SendCommentDialog(@NonNull Activity activity, ICommentItemDialogOnClick listener, ArticleCommentResponse comment, int position) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.comment = comment;
        this.position = position;
    }

    @Override
        public int getImplLayoutId() {
        return R.layout.dialog_send_comment_layout;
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
        // When popupInfo.maxWidth is 0, the width falls back to the full screen width. Otherwise that value
        // is used.
        return popupInfo.maxWidth== 0? (int) (ScreenUtils.getScreenWidth(getContext())*1F):popupInfo.maxWidth;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //发送评论
        TextView tvSend = (TextView)findViewById(R.id.tv_send_message_dia);
        //违规
        TextView tvCommentNotice = (TextView)findViewById(R.id.tv_comment_notice);
        tvCommentNotice.setVisibility(View.VISIBLE);
        //编辑框
        EditText etSend = (EditText)findViewById(R.id.et_message_dia);
        //设置显示文本状态
        TextLinkUtil.setLinkText(getContext(),tvCommentNotice, AppLauncher.getString(getContext(), R.string.banned_post_comments_violation_of_policy),
                AppLauncher.getString(getContext(), R.string.violation_of_policy));
        //设置hint
        if (comment != null){
            etSend.setHint("@" + comment.getCommendNickName());
        }

        // Both focus flags are set before the delayed requestFocus below so that the request can
        // take effect.
        etSend.setFocusableInTouchMode(true);
        etSend.setFocusable(true);
        //延时获取焦点
        etSend.postDelayed(new Runnable(){
            public void run(){
                // Focus is skipped when isDismiss() returns true at the moment the delay ends.
                if (!isDismiss()){
                    etSend.requestFocus();
                }

            }

        },500L);

        etSend.addTextChangedListener(new TextWatcher(){
            // The color follows the untrimmed length, while sending uses trimmed text. For
            // example, "  " turns the button red, yet tapping send passes nothing.
            public void afterTextChanged(Editable s){
                if (s.length() > 0){
                    tvSend.setBackgroundResource(R.drawable.shape_red_send);
                }else {
                    tvSend.setBackgroundResource(R.drawable.shape_gray_send);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            public void onTextChanged(CharSequence s, int start, int before, int count){

            }
        });


        //点击发送按钮
        tvSend.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // The text is trimmed both for the emptiness check and for the handoff, so "  hi "
                // reaches the listener as "hi". The sheet stays open after sending.
                if (etSend.getText().toString().trim().length() > 0 && getListener(SendCommentDialog.this)!= null){
                    getListener(SendCommentDialog.this).onCommentDialogClickListener(v,getPosition(SendCommentDialog.this),getComment(SendCommentDialog.this),etSend.getText().toString().trim());
                }
            }

        });

        //点击违规，跳转评论政策页面
        tvCommentNotice.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // Hides the keyboard before opening the policy page. The sheet itself is not
                // dismissed.
                KeyboardUtils.hideSoftInput(etSend);
                getContext().startActivity(TaskContreActivity.getIntent(getContext(), PageMenuUtil.getPageMenuItem("app_h5_article_comment_forbidden").getLinkurl()));
            }

        });



    }

    /**
     * Static accessors that the anonymous click listener uses to read the dialog's fields through
     * an explicit instance.
     */
    public static ICommentItemDialogOnClick getListener(SendCommentDialog dialog) {
        return dialog.listener;
    }
    public static ArticleCommentResponse getComment(SendCommentDialog dialog) {
        return dialog.comment;
    }

    public static int getPosition(SendCommentDialog dialog) {
        return dialog.position;
    }
}
