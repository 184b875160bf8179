package app.topic.adapter;

import app.util.ImageLoader;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.NoticePageListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Binds one notice row. isForViewType always returns true, so it takes every item in its adapter.
 */
public class NoticeDelegate implements AdapterItemDelegate<NoticePageListResponse> {

    public Activity mActivity;

    public NoticeDelegate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void convert(ViewHolder holder, NoticePageListResponse t1, int position) {
        TextView tvCheck = holder.getView(R.id.tv_check_now);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvMessageTime = holder.getView(R.id.tv_message_time);
        ImageView ivCheck = holder.getView(R.id.iv_check_now);
        ImageView ivMessage = holder.getView(R.id.iv_message_photo);
        ImageView ivNewMessage = holder.getView(R.id.iv_newest);
        tvTitle.setText(t1.getTitle());
        tvContent.setMaxLines(3);
        // Rewrites inline styles into tags that Html.fromHtml understands. For example, <span
        // style="color:red;">x</span> becomes <font color=red>x</font>. Each </p> becomes <br>.
        String content = MessageItemDelegate.rewriteTags(t1.getSummary()).replace("<p>","").replace("</p>","<br>");
        if (content != null && !content.isEmpty()) {
            // Everything from the last <br> on is cut. For example, "a<br>b<br>" becomes "a<br>b".
            if (content.contains("<br>")) {
                tvContent.setText(Html.fromHtml(content.substring(0, content.lastIndexOf("<br>"))));
            } else {
                tvContent.setText(Html.fromHtml(content));
            }
        } else {
            tvContent.setText(Html.fromHtml(""));
        }
        // Only the exact string "0" shows the unread badge.
        if ("0".equals(t1.getIsread())) {
            ivNewMessage.setVisibility(View.VISIBLE);
        } else {
            ivNewMessage.setVisibility(View.GONE);
        }

        // The image stays hidden when there is no URL or when the activity is null or destroyed.
        // In that case no load is started.
        if (t1.getPhoto() == null || TextUtils.isEmpty(t1.getPhoto()) || mActivity == null || mActivity.isDestroyed()) {
            ivMessage.setVisibility(View.GONE);
        } else {
            ivMessage.setVisibility(View.VISIBLE);
            ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
            ImageLoader.displayImage(mActivity, t1.getPhoto(), ivMessage);
        }
        if (t1.getCreatetime() != null) {
            tvMessageTime.setText(t1.getCreatetime());
        }
    }

    @Override
    public boolean isForViewType(NoticePageListResponse noticePageListResponse, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_message_list;
    }
}
