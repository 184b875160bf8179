/*
 * Binds one in-app message, of type MessageListResponse, into a row of item_message_list. It
 * claims every item offered to it. The message's HTML body is rewritten by rewriteTags, which
 * turns inline span styles into font tags. Paragraphs then become line breaks before Html.fromHtml
 * renders the text. Jump type, read flag, photo and creation time set the remaining views.
 */
package app.topic.adapter;

import app.util.ImageLoader;
import app.recycler.adapter.base.delegate.AdapterItemDelegate;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sky.sea.cashzineForVietnam.R;
import com.sky.sea.net.response.MessageListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 站内信(消息)
 */

public class MessageItemDelegate implements AdapterItemDelegate<MessageListResponse> {
    public Activity activity;

    public MessageItemDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MessageListResponse data, int position) {
        //====================控件初始化Start====================
        TextView tv_check_now = holder.getView(R.id.tv_check_now);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView time_text = holder.getView(R.id.tv_message_time);
        ImageView iv_check_now = holder.getView(R.id.iv_check_now);
        ImageView iv_photo = holder.getView(R.id.iv_message_photo);
        ImageView iv_newest=holder.getView(R.id.iv_newest);
        //==================控件初始化End======================

        if (data.getJumpto().equals("20")) {
            iv_check_now.setVisibility(View.GONE);
            tv_check_now.setVisibility(View.GONE);
        } else {
            iv_check_now.setVisibility(View.VISIBLE);
            tv_check_now.setVisibility(View.VISIBLE);
        }

        if (data.getTitle() != null) {
            tv_title.setText(data.getTitle());
        }

        tv_content.setMaxLines(8);
        if (data.getContent() != null) {
            // After rewriteTags, "<p>" is removed and "</p>" becomes "<br>". Everything from the
            // last "<br>" on is then cut off. Example: "<p>a</p><p>b</p>" becomes "a<br>b<br>",
            // which is shown as "a<br>b", so there is no trailing blank line.
            String text = rewriteTags(data.getContent()).replace("<p>", "").replace("</p>", "<br>");
            if (text != null && !text.isEmpty()) {
                if (text.contains("<br>")) {
                    int lastLinefeed = text.lastIndexOf("<br>");
                    String sub = text.substring(0, lastLinefeed);

                    tv_content.setText(Html.fromHtml(sub));
                } else {
                    tv_content.setText(Html.fromHtml(text));
                }
            } else {
                tv_content.setText(Html.fromHtml(""));
            }
        } else {
            tv_content.setText("");
        }

        // Isread "0" marks the message unread and shows the "newest" badge.
        if ("0".equals(data.getIsread())) {
            iv_newest.setVisibility(View.VISIBLE);
        } else {
            iv_newest.setVisibility(View.GONE);
        }

        // The photo is only loaded when one is given and the activity is not yet destroyed;
        // otherwise the image view is removed from the layout.
        if (data.getPhoto() != null && !TextUtils.isEmpty(data.getPhoto()) && activity != null && !activity.isDestroyed()) {
            iv_photo.setVisibility(View.VISIBLE);
            ImageLoader.setDefaultImages(R.drawable.empty_icon, R.drawable.empty_icon, R.drawable.empty_icon);
            ImageLoader.displayImage(activity, data.getPhoto(), iv_photo);
        } else {
            iv_photo.setVisibility(View.GONE);
        }

        if (data.getCreatetime() != null) {
            time_text.setText(data.getCreatetime());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_list;
    }

    @Override
    public boolean isForPosition(MessageListResponse item, int position) {
        // Claims every item, so this delegate handles all positions in its list.
        return true;
    }

    /**
     * Rewrites each tag so Html.fromHtml can show span colours; text outside tags is copied
     * unchanged by appendReplacement and appendTail. Example: <span style="color:#ff0000;">
     * becomes <font color=#ff0000>, and </span> becomes </font>.
     */
    static String rewriteTags(String html) {
        Matcher m = Pattern.compile("<[^>]*>").matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Removing "style=" and quotes first leaves "color:#ff0000;". Turning ":" into "=" and
            // dropping ";" then gives an attribute the font tag accepts.
            String tag = m.group().replace("style=", "").replace("\"", "").replace(":", "=").replace(";", "").replace("span", "font");
            // quoteReplacement keeps any "$" or "\" inside a tag literal, since appendReplacement
            // otherwise treats them as group references and escapes.
            m.appendReplacement(sb, Matcher.quoteReplacement(tag));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
